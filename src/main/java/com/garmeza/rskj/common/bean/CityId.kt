/*
 * Mutable text/value String pair that defaults to empty strings, so it builds with no arguments.
 */
package com.garmeza.rskj.common.bean

data class CityId(
    var text: String = "",
    var value: String = ""
)
