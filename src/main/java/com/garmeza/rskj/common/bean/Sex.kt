/*
 * Pairs display text with an integer value; data-class equality compares both fields.
 */
package com.garmeza.rskj.common.bean

data class Sex constructor(var text: String="", var value : Int=0)
