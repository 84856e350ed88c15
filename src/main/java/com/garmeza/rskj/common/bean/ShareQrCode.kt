/*
 * Holds qrcode, share_picture and share_rule strings, a subset of ShareData's fields.
 */
package com.garmeza.rskj.common.bean

data class ShareQrCode constructor(
    var qrcode: String="",
    var share_picture: String="",
    var share_rule : String = ""
)
