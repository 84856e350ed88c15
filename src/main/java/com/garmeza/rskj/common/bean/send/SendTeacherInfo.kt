package com.garmeza.rskj.common.bean.send

/**
 * Every field defaults to an empty string, so an instance can be built with no arguments and
 * filled in partially.
 */
data class SendTeacherInfo(
    var avatar: String = "",//头像url
    var nickname: String = "",//昵称
    var sex: String = "",//0未知，1男,2女
    var id_card_no: String = "",//身份证号
    var weixin: String = "",//微信
    var province_id: String = "",//省id
    var city_id: String = "",//市id
    var region_id: String = "",//县id
    var address: String = "",//地址
    var qr_code: String = ""//二维码图片Url
)
