/*
 * Ties one picture string to a course through course_id, with its creation time.
 */
package com.garmeza.rskj.common.bean

data class Picture(
    var id: Int = 0,
    var course_id: Int = 0,
    var picture: String = "",
    var create_time: String = ""
)
