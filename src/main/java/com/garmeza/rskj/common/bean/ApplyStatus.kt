/*
 * Pairs a text with an integer value, defaulting to an empty string and zero.
 */
package com.garmeza.rskj.common.bean

data class ApplyStatus(
    var text: String = "",
    var value: Int = 0
)
