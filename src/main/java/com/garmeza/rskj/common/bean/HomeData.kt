/*
 * Mutable record grouping a list of CourseData with its own title, description, times and sort
 * order.
 */
package com.garmeza.rskj.common.bean

/**
 * course defaults to an empty ArrayList rather than null.
 */
data class HomeData(
    var course: List<CourseData> = arrayListOf(),
    var create_time: String = "",
    var description: String = "",
    var end_time: String = "",
    var id: Int = 0,
    var is_permanent: IsPermanent = IsPermanent(),
    var sort: Int = 0,
    var start_time: String = "",
    var title: String = ""
)
