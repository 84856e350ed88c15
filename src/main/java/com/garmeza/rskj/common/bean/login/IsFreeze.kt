/*
 * Pairs a text label with an integer value, defaulting to empty and zero.
 */
package com.garmeza.rskj.common.bean.login

data class IsFreeze(
    var text: String = "",
    var value: Int = 0
)
