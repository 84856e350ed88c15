/*
 * Mutable record whose properties all default to zero or empty strings, so it builds without
 * arguments.
 */
package com.garmeza.rskj.common.bean

data class UnitDetail(
    var courseware_id: Int = 0,
    var create_time: String = "",
    var description: String = "",
    var cover: String = "",
    var picture: String = "",
    var id: Int = 0,
    var level_id: Int = 0,
    var sort: Int = 0,
    var title: String = ""
)
