/*
 * Holds a flat unit record with unlock state, timing, picture and sort order; every property has a
 * default, so the no-argument constructor yields zeros, empty strings and a new IsUnlock.
 */
package com.garmeza.rskj.common.bean

data class MyUnit1(
    var courseware_id: Int = 0,
    var create_time: String = "",
    var description: String = "",
    var id: Int = 0,
    var is_unlock: IsUnlock = IsUnlock(),
    var level_id: Int = 0,
    var picture: String = "",
    var sort: Int = 0,
    var title: String = "",
    var wait_unlock_time: String = ""
)
