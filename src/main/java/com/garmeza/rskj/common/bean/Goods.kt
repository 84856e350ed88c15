/*
 * Mirrors Good without detail or picture, adding organization_id and a Status; every field
 * defaults, status through Status's no-argument constructor.
 */
package com.garmeza.rskj.common.bean

data class Goods (
    var cash_money: String = "",

    var cover: String = "",

    var create_time: String = "",

    var description: String = "",

    var exchange_total: Int = 0,

    var id: Int = 0,

    var lollipop_total: Int = 0,

    var organization_id : Int = 0,

    var status: Status = Status(),

    var title: String = ""
)
