/*
 * Holds one money record linking a course, courseware, member and settlement status, each kept as
 * both a nested object and a numeric id.
 */
package com.garmeza.rskj.common.bean

data class TeacherManagementMoneyObtainList(
    var course: CourseData = CourseData(),
    var course_id: Int = 0,
    var courseware: Courseware = Courseware(),
    var courseware_id: Int = 0,
    var create_time: String = "",
    var id: Int = 0,
    var level_id: Int = 0,
    var member: Member = Member(),
    var member_id: Int = 0,
    var money: String = "",
    var money_id: Int = 0,
    var settlement_status: SettlementStatus = SettlementStatus()
)
