/*
 * Pairs a display text with an Int value, both overridable after construction.
 */
package com.garmeza.rskj.common.bean

data class IsAdd(
    var text: String = "",
    var value: Int = 0
)
