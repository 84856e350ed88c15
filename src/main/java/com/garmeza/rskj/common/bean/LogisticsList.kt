/*
 * Mutable holder of string fields plus a list of LogisticsListData entries.
 */
package com.garmeza.rskj.common.bean

/**
 * Every field has an empty default, so an instance can be built with no arguments.
 */
data class LogisticsList(
    var com: String = "",
    var condition: String = "",
    var data: MutableList<LogisticsListData> = mutableListOf(),
    var ischeck: String = "",
    var message: String = "",
    var nu: String = "",
    var state: String = "",
    var status: String = ""
)
