/*
 * Gathers one order's ids, totals, payment and status data together with its nested objects; every
 * field has a default, so an order can be built with no arguments.
 */
package com.garmeza.rskj.common.bean

data class StoreOrder(
    var address_id: Int = 0,
    var create_time: String = "",
    var exchange_type: ExchangeType = ExchangeType(),
    var goods: Goods = Goods(),
    var address: Address = Address(),
    var goods_id: Int = 0,
    var id: Int = 0,
    var lollipop_total: Int = 0,
    var member: Member = Member(),
    var member_id: Int = 0,
    var order_no: String = "",
    var order_status: OrderStatus = OrderStatus(),
    var logistics: Logistics? = Logistics(),
    var pay_money: String = "",
    var pay_status: PayStatus = PayStatus(),
    var pay_time: Int = 0,
    var pay_type: PayType = PayType()
)
