/*
 * Describes one item with a cash amount, totals, cover and text; detail may be null and picture
 * starts as an empty mutable list.
 */
package com.garmeza.rskj.common.bean

/**
 * Equality compares every field, including the picture list's contents.
 */
data class Good (
    var cash_money: String = "",

    var cover: String = "",

    var create_time: String = "",

    var description: String = "",

    var exchange_total: Int = 0,

    var id: Int = 0,

    var lollipop_total: Int = 0,

    var title: String = "",

    var detail: GoodDetail? = null,

    var picture: MutableList<Picture> = mutableListOf()
)
