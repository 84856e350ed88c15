/*
 * Pairs a display text with an integer value, defaulting to empty and zero.
 */
package com.garmeza.rskj.common.bean

data class ExchangeType (

    var text: String = "",

    var value : Int = 0
)
