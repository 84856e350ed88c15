/*
 * Holds one courseware record with defaulted, mutable fields, including its levels.
 */
package com.garmeza.rskj.common.bean

/**
 * Each instance starts with its own empty level list.
 */
data class Courseware (
    var create_time: String = "",
    var description: String = "",
    var end_time: String = "",
    var id: Int = 0,
    var is_permanent: IsPermanent = IsPermanent(),
    var sort: Int = 0,
    var level: MutableList<Level> = mutableListOf(),
    var start_time: String = "",
    var title: String = ""
)
