/*
 * Pairs a payload of type T with paging fields; only data lacks a default, so every construction
 * must supply it.
 */
package com.garmeza.rskj.common.bean

data class BaseBean<T>(
    var current_page: Int = 0,
    var data: T,
    var first_page_url: String = "",
    var from: Int = 0,
    var last_page: Int = 0,
    var last_page_url: String = "",
    var next_page_url: Any? = null,
    var path: String = "",
    var per_page: Int = 0,
    var prev_page_url: Any? = null,
    var to: Int = 0,
    var total: Int = 0
)
