/*
 * Holds one work entry as mutable data: counters, ids, text fields, and nested Archive and Member
 * objects. Every property has a default, so a no-argument construction works.
 */
package com.garmeza.rskj.common.bean

data class WorksList(
    var approval_total: Int = 0,
    var archive: Archive? = Archive(),
    var archive_id: Int = 0,
    var comment_total: Int = 0,
    var course_id: Int = 0,
    var courseware_id: Int = 0,
    var create_time: String = "",
    var description: String = "",
    var duration: Int = 0,
    var `id`: Int = 0,
    var is_approval: Boolean = false,
    var is_recommend: Int = 0,
    var level_id: Int = 0,
    var member: Member? = Member(),
    var member_id: Int = 0,
    var picture: String = "",
    var title: String = ""
)
