/*
 * Pairs a settlement status's display text with its integer value, defaulting to empty and zero.
 */
package com.garmeza.rskj.common.bean

data class SettlementStatus constructor(var text: String="", var value : Int=0)
