/*
 * Groups invitation, withdrawal and sharing fields, each a String defaulting to empty, so any
 * subset can be supplied at construction.
 */
package com.garmeza.rskj.common.bean

/**
 * Money amounts and totals are held as String, so no numeric parsing or arithmetic happens here.
 */
data class ShareData constructor(var invitation_money: String="",
                                 var withdrawal_money: String="",
                                 var withdrawal_rule  : String = "",
                                 var share_picture    : String = "",
                                 var share_rule       : String="",
                                 var qrcode : String="",
                                 var withdrawal_total  : String = "")
