/*
 * Pairs a text label with an integer value, defaulting to empty and zero.
 */
package com.garmeza.rskj.common.bean

data class Type(
    var text: String = "",
    var value: Int = 0
)
