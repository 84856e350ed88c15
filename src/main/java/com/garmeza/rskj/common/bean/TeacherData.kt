package com.garmeza.rskj.common.bean

/**
 * Description:老师
 */
data class TeacherData(
    var archive: Archive = Archive(),
    var avatar: String = "",
    var condition: Condition = Condition(),
    var course: List<CourseData> = listOf(),
    var create_time: String = "",
    var id: Int = 0,
    var member_no: Long = 0,
    var nickname: String = "",
    var open_id: String = "",
    var organization_id: Int = 0,
    var qr_code: String = "",
    var relevance: List<Relevance> = listOf(),
    var role: List<Role> = listOf(),
    var username: Long = 0
)
