/*
 * Pairs display text with a string value; both default to empty.
 */
package com.garmeza.rskj.common.bean

data class RegionId(
    var text: String = "",
    var value: String = ""
)
