/*
 * Holds account profile fields, each with a default, so an instance can be built without
 * arguments.
 */
package com.garmeza.rskj.common.bean

/**
 * Archive, asset and member start as new objects but may be set to null; is_freeze cannot.
 */
data class MineInfo(
    var archive: Archive? = Archive(),
    var asset: Asset? = Asset(),
    var member: Member? = Member(),
    var avatar: String = "",
    var create_time: String = "",
    var id: Int = 0,
    var is_freeze: IsFreeze = IsFreeze(),
    var member_no: Long = 0,
    var nickname: String = "",
    var open_id: String = "",
    var username: Long = 0
)
