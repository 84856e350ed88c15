/*
 * Pairs a member_id with a role_id; both default to zero.
 */
package com.garmeza.rskj.common.bean

data class Pivot(
    var member_id: Int = 0,
    var role_id: Int = 0
)
