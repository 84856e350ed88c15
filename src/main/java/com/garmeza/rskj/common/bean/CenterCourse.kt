/*
 * Mutable data holder with a MyCenterCourse list, one Int and two Strings, all defaulted.
 */
package com.garmeza.rskj.common.bean

data class CenterCourse(
    var course: List<MyCenterCourse> = listOf(),
    var production_number: Int = 0,
    var register_day_number: String = "",
    var study_day_number: String = ""
)
