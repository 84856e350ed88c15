/*
 * Mutable user record nesting IsFreeze and Role entries; defaults are empty strings, zeros and an
 * empty list.
 */
package com.garmeza.rskj.common.bean.login

data class UserInfo(
    var avatar: String = "",
    var create_time: String = "",
    var id: Int = 0,
    var is_freeze: IsFreeze = IsFreeze(),
    var member_no: Long = 0,
    var nickname: String = "",
    var open_id: String = "",
    var role: List<Role> = listOf(),
    var username: Long = 0
)
