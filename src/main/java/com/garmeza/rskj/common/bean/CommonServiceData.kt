/*
 * Holds three service contact strings for phone, QR code and WeChat, each empty by default.
 */
package com.garmeza.rskj.common.bean

data class CommonServiceData(

    //服务电话
    var service_mobile: String = "",

    //服务二维码
    var service_qrcode: String = "",

    //服务微信
    var service_wechat: String = "",

    )
