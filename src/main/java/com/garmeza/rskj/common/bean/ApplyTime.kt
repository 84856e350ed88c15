/*
 * Pairs a text with an integer value, defaulting to an empty string and zero.
 */
package com.garmeza.rskj.common.bean

data class ApplyTime(
    var text: String = "",
    var value: Int = 0
)
