/*
 * Mutable asset record for a member and organization; each field defaults, and red_envelope is
 * held as text.
 */
package com.garmeza.rskj.common.bean

data class Asset(
    var create_time: String = "",
    var id: Int = 0,
    var lollipop: Int = 0,
    var member_id: Int = 0,
    var organization_id: Int = 0,
    var production: Int = 0,
    var red_envelope: String = ""
)
