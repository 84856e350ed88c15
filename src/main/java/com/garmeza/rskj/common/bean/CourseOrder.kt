/*
 * Holds one course order with every field defaulted, so an empty instance can be created and
 * filled in later.
 */
package com.garmeza.rskj.common.bean

/**
 * Only logistics may be null; every other nested object starts as a fresh default instance.
 */
data class CourseOrder (
    var address_id: Int = 0,
    var course: CourseData = CourseData(),
    var course_id: Int = 0,
    var courseware_id: Int = 0,
    var create_time: String = "",
    var id: Int = 0,
    var level_id: Int = 0,
    var member: Member = Member(),
    var member_id: Int = 0,
    var order_no: String = "",
    var order_status: OrderStatus = OrderStatus(),
    var address: Address = Address(),
    var logistics: Logistics? = Logistics(),
    var pay_money: String = "",
    var pay_status: PayStatus = PayStatus(),
    var pay_time: Int = 0,
    var pay_type: PayType = PayType()
)
