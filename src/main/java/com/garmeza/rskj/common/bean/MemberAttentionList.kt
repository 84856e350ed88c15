/*
 * Pairs member_id and attention_member_id with embedded Attention and Member objects.
 */
package com.garmeza.rskj.common.bean

/**
 * Defaults allow construction without arguments.
 */
data class MemberAttentionList(
    var attention: Attention = Attention(),
    var attention_member_id: Int = 0,
    var create_time: String = "",
    var id: Int = 0,
    var member: Member = Member(),
    var member_id: Int = 0
)
