/*
 * Carries a string and an integer; no-argument construction gives empty and zero.
 */
package com.garmeza.rskj.common.bean

data class IsUnlock(
    var text: String = "",
    var value: Int = 0
)
