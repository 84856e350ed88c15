/*
 * An entry in LogisticsList.data; only the two time fields accept null.
 */
package com.garmeza.rskj.common.bean

data class LogisticsListData(
    var context: String = "",
    var ftime: String? = "",
    var time: String? = ""
)
