/*
 * Holds one order status as display text paired with an integer value.
 */
package com.garmeza.rskj.common.bean

data class OrderStatus(
    var text: String = "",
    var value: Int = 0
)
