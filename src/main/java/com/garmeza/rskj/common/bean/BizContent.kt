package com.garmeza.rskj.common.bean

/**
 * 支付宝app支付，需要的参数
 */
data class BizContent(
    var out_trade_no: String = "",
    var product_code: String = "",
    var subject: String = "",
    var total_amount: String = ""
)
