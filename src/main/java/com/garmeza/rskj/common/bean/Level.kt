/*
 * Mutable record of ids, two age bounds and text fields, all defaulted.
 */
package com.garmeza.rskj.common.bean

data class Level(
    var courseware_id: Int = 0,
    var create_time: String = "",
    var description: String = "",
    var id: Int = 0,
    var largest_age: Int = 0,
    var level: String = "",
    var minimum_age: Int = 0
)
