/*
 * Holds a text and an integer value; the defaults allow construction with no arguments.
 */
package com.garmeza.rskj.common.bean

data class Status(
    var text: String = "",
    var value: Int = 0
)
