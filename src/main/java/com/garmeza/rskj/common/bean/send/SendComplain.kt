/*
 * Carries a complaint's two string values; as a data class, its equality and copy cover both.
 */
package com.garmeza.rskj.common.bean.send

data class SendComplain(
    var category_id: String,//分类id
    var content: String,//内容
)
