/*
 * Holds one member record as a mutable data class, and every property has a default so it can be
 * built with no arguments.
 */
package com.garmeza.rskj.common.bean

data class Attention(
    var apply_id: String = "",
    var avatar: String = "",
    var create_time: String = "",
    var id: Int = 0,
    var inviter_id: Int = 0,
    var is_freeze: IsFreeze = IsFreeze(),
    var member_no: Long = 0L,
    var nickname: String = "",
    var open_id: String = "",
    var qr_code: String = "",
    var username: Long = 0L
)
