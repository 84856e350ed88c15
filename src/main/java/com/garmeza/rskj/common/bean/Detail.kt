/*
 * Holds one text record tied to a course id; every field has a default.
 */
package com.garmeza.rskj.common.bean

data class Detail(

    var content: String = "",

    var course_id: Int = 0,

    var create_time: String = "",

    var id: Int = 0,

    var plan: String = ""
)
