/*
 * Holds one target entry: a numeric id with name, params, title and value strings.
 */
package com.garmeza.rskj.common.bean

data class TargetData(
        var id: Int = 0,
        var name: String = "",
        var params: String = "",
        var title: String = "",
        var `value`: String = ""
)
