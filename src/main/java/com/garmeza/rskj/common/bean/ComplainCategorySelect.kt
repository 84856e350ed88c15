/*
 * Holds an id and a title as strings, both empty by default.
 */
package com.garmeza.rskj.common.bean

data class ComplainCategorySelect(

    var id:String="",

    // 标题
    var title :String="" ,
)
