/*
 * Mutable record of an id, title, content and creation time string; the defaults allow
 * construction with no arguments.
 */
package com.garmeza.rskj.common.bean

data class CommonProblemList(
    var content: String = "",
    var create_time: String = "",
    var id: Int = 0,
    var title: String = ""
)
