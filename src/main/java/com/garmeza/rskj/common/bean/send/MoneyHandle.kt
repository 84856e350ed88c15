/*
 * Carries a withdrawal amount with an Alipay account and holder name.
 */
package com.garmeza.rskj.common.bean.send

data class MoneyHandle(
    var money: String, // 提现金额
    var alipay_account: String, // 支付宝账号
    var alipay_name: String // 支付宝姓名
)
