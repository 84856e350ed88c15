/*
 * Holds a record's id, title, content and creation time; every field has a default, so it can be
 * built without arguments.
 */
package com.garmeza.rskj.common.bean

data class TeacherIdentity(
    var content: String = "",
    var create_time: String = "",
    var id: Int = 0,
    var title: String = ""
)
