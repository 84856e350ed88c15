/*
 * Mutable role record whose defaults let Role() be built without arguments.
 */
package com.garmeza.rskj.common.bean.login

data class Role(
    var content: String = "",
    var create_time: String = "",
    var id: Int = 0,
    var organization_id: Int = 0,
    var pivot: Pivot = Pivot(),
    var status: Status = Status(),
    var title: String = ""
)
