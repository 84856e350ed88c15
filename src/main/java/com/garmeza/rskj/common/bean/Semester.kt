/*
 * Pairs display text with an integer value, unlike RegionId's string value.
 */
package com.garmeza.rskj.common.bean

data class Semester(
    var text: String = "",
    var value: Int = 0
)
