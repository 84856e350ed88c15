/*
 * Pairs a text label with an integer value, both defaulted.
 */
package com.garmeza.rskj.common.bean.login

data class Status(
    var text: String = "",
    var value: Int = 0
)
