/*
 * Groups profile fields such as nickname, username, open id, QR code and organization id with
 * nested Condition and Archive objects.
 */
package com.garmeza.rskj.common.bean

/**
 * Only avatar is nullable; each other property defaults to an empty string, zero or a new nested
 * object.
 */
data class Teacher(
        var avatar: String? = "",
        var condition: Condition = Condition(),
        var create_time: String = "",
        var id: Int = 0,
        var member_no: Long = 0,
        var nickname: String = "",
        var open_id: String = "",
        var organization_id: Int = 0,
        var qr_code: String = "",
        var archive: Archive = Archive(),
        var username: String = ""
)
