/*
 * Mutable comment record that nests Member and Suffix objects; every field has a default, so
 * Comment() needs no arguments.
 */
package com.garmeza.rskj.common.bean

data class Comment(
    var content: String = "",
    var course_id: Int = 0,
    var create_time: String = "",
    var duration: Int = 0,
    var id: Int = 0,
    var is_top: Int = 0,
    var member: Member = Member(),
    var member_id: Int = 0,
    var production_id: Int = 0,
    var suffix: Suffix = Suffix()
)
