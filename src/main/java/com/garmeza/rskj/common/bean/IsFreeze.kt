/*
 * Text and Int value pair; defaults allow construction without arguments.
 */
package com.garmeza.rskj.common.bean

data class IsFreeze(
    var text: String = "",
    var value: Int = 0
)
