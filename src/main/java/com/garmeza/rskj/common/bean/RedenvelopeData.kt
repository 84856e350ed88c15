/*
 * Carries invitation and withdrawal amounts and the withdrawal rule, each a string.
 */
package com.garmeza.rskj.common.bean

data class RedenvelopeData(
    var invitation_money:String="",
    var withdrawal_total:String= "",
    var withdrawal_money:String= "",
    var withdrawal_rule:String= "",//提现规则
)
