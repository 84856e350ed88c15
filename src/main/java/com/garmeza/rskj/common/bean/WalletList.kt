/*
 * Mutable record whose plain properties default to zero or empty strings.
 */
package com.garmeza.rskj.common.bean

data class WalletList(
    var content: String = "",
    var money: String = "",
    var course_id: Int = 0,
    var create_time: String = "",
    var id: Int = 0,
    var member_id: Int = 0,
    var number: Int = 0,
    var type: Type = Type(),
    var withdrawal_status: Type = Type()
)
