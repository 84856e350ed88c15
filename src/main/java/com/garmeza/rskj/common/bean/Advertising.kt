/*
 * Holds one advertising record, with every property defaulted.
 */
package com.garmeza.rskj.common.bean

/**
 * Link, course_id, goods_id, type and url are nullable, so they may be null despite their
 * defaults.
 */
data class Advertising(
    var create_time: String = "",
    var id: Int = 0,
    var link: String? = "",
    var course_id: String? = "",
    var goods_id: String? = "",
    var type: Type? = Type(),
    var picture: String = "",
    var position_id: Int = 0,
    var title: String = "",
    var url: String? = ""
)
