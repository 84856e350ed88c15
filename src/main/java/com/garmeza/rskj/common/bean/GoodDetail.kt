/*
 * Has no defaults, so every field must be supplied at construction.
 */
package com.garmeza.rskj.common.bean

data class GoodDetail (
    var id: Int,

    var goods_id: Int,

    var content: String,

    var create_time: String
)
