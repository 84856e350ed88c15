/*
 * Pairs display text with an Int value; equality compares both fields.
 */
package com.garmeza.rskj.common.bean

data class IsDefault(
    var text: String = "",
    var value: Int = 0
)
