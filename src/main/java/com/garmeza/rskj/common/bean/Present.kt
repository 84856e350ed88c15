/*
 * Holds one present's id, title, description and creation time as mutable fields.
 */
package com.garmeza.rskj.common.bean

data class Present(
    var create_time: String = "",
    var description: String = "",
    var id: Int = 0,
    var title: String = ""
)
