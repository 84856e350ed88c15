/*
 * Mutable record for one item, holding prices and start and end times as plain strings rather than
 * numbers or dates.
 */
package com.garmeza.rskj.common.bean

/**
 * Every field has a default, so the class can be built without arguments.
 */
data class Home(
    var create_time: String = "",
    var description: String = "",
    var real_price: String = "",
    var line_price:String = "",
    var end_time:String = "",
    var id: Int = 0,
    var is_permanent: IsPermanent = IsPermanent(),
    var sort: Int = 0,
    var start_time: String = "",
    var title: String = ""
)
