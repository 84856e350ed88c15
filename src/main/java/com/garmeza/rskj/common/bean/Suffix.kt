/*
 * Holds a text and an integer value, which default to an empty string and zero.
 */
package com.garmeza.rskj.common.bean

data class Suffix(
    var text: String = "",
    var value: Int = 0
)
