/*
 * Holds three totals as strings rather than numbers, each defaulting to empty.
 */
package com.garmeza.rskj.common.bean

data class Target(
    var course_total: String = "",
    var invitation_total: String = "",
    var upload_total: String = ""
)
