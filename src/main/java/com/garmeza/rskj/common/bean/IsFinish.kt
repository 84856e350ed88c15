/*
 * Holds text plus Int value; copy() can change either one independently.
 */
package com.garmeza.rskj.common.bean

data class IsFinish(
    var text: String = "",
    var value: Int = 0
)
