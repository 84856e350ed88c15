/*
 * Holds one goods exchange's choices as strings: item, address, exchange and payment.
 */
package com.garmeza.rskj.common.bean.send

/**
 * Every field defaults to empty, so no-argument construction works.
 */
data class GoodsHandle(
    var goods_id: String = "",
    var address_id: String = "",
    var exchange_type: String = "", // 兑换方式
    var lollipop_total: String = "", // 使用积分
    var pay_money: String = "", // 使用现金
    var pay_type: String = "" // 支付方式
)
