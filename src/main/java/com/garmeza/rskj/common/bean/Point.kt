/*
 * Holds one point's title, cover picture and url, its unit, level and courseware ids, and a sort
 * value.
 */
package com.garmeza.rskj.common.bean

data class Point(
    var courseware_id: Int = 0,
    var create_time: String = "",
    var id: Int = 0,
    var level_id: Int = 0,
    var picture: String = "",//封面
    var sort: Int = 0,
    var title: String = "", // 标题
    var unit_id: Int = 0,
    var url: String = ""
)
