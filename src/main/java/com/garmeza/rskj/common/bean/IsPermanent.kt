/*
 * Mutable text-and-integer pair whose equality compares both fields together.
 */
package com.garmeza.rskj.common.bean

data class IsPermanent(
    var text: String = "",
    var value: Int = 0
)
