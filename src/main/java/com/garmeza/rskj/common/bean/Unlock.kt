/*
 * Mutable record; every property defaults to zero or an empty string.
 */
package com.garmeza.rskj.common.bean

data class Unlock(
    var create_time: String = "",
    var duration: Int = 0,
    var id: Int = 0,
    var section: Int = 0,
    var title: String = ""
)
