/*
 * Pairs a display text with an integer value, both defaulting to empty or zero.
 */
package com.garmeza.rskj.common.bean

data class SkillLevel(
    var text: String = "",
    var value: Int = 0
)
