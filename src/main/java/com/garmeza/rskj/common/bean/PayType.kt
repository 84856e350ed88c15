/*
 * Pairs a pay type text label with an Int value; every field has a default.
 */
package com.garmeza.rskj.common.bean

data class PayType(
    var text: String = "",
    var value: Int = 0
)
