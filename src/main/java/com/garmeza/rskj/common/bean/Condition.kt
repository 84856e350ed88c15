/*
 * Pairs display text with an integer value, defaulting to empty text and zero.
 */
package com.garmeza.rskj.common.bean

data class Condition(

    var text:String="",

    var value :Int=0 ,
)
