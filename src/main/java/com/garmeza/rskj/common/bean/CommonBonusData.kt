/*
 * Two mutable String fields that default to empty; being a data class gives it equality and copy.
 */
package com.garmeza.rskj.common.bean

data class CommonBonusData(
        var share_money_rule: String = "",
        var student_buy_course: String = ""
)
