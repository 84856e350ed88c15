/*
 * Describes a template with a picture, title, four corner strings, sort order and a mutable
 * isSelect flag.
 */
package com.garmeza.rskj.common.bean

data class Template(
    var create_time: String = "",
    var id: Int = 0,
    var left_bottom: String = "",
    var left_top: String = "",
    var picture: String = "",
    var right_bottom: String = "",
    var right_top: String = "",
    var sort: Int = 0,
    var isSelect: Boolean = false,
    var title: String = "",
)
