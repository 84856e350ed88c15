/*
 * Pairs a text label with a value that, unlike PayStatus and PayType, is a String.
 */
package com.garmeza.rskj.common.bean

data class ProvinceId(
    var text: String = "",
    var value: String = ""
)
