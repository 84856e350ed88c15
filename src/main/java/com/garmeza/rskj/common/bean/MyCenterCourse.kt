/*
 * Holds a title, a level, and total and unlocked counts of points and units, all defaulting to
 * empty or zero.
 */
package com.garmeza.rskj.common.bean

data class MyCenterCourse(
    var level: String = "",
    var point_total: Int = 0,
    var title: String = "",
    var unlock_point_total: Int = 0,
    var unit_total: Int = 0,
    var unlock_unit_total: Int = 0
)
