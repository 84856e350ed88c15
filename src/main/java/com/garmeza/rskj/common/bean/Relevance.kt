/*
 * Links a member to an organization and role, carrying a Status.
 */
package com.garmeza.rskj.common.bean

data class Relevance(
    var create_time: String = "",
    var id: Int = 0,
    var member_id: Int = 0,
    var organization_id: Int = 0,
    var role_id: Int = 0,
    var status: Status = Status()
)
