/*
 * Pairs a pay status text label with an Int value; both fields are mutable.
 */
package com.garmeza.rskj.common.bean

data class PayStatus(
    var text: String = "",
    var value: Int = 0
)
