/*
 * Carries order number, pay amount, PayType and course, courseware, level and address ids.
 */
package com.garmeza.rskj.common.bean

/**
 * Most ids are strings; only id and member_id are Int.
 */
data class MemberOrderCourseHandle(
    var address_id: String = "",
    var course_id: String = "",
    var courseware_id: String = "",
    var create_time: String = "",
    var id: Int = 0,
    var level_id: String = "",
    var member_id: Int = 0,
    var order_no: String = "",
    var pay_money: String = "",
    var pay_type: PayType = PayType()
)
