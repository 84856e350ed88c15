package com.garmeza.rskj.common.bean.send

/**
 * No defaults, so all eleven fields are required; sex is a text code "0", "1" or "2".
 */
data class SendRegister(
    var open_id: String,//微信
    var username: String,//用户名
    var avatar: String,//头像url
    var nickname: String,//昵称 为空默认微信昵称
    var sex: String,//0未知 1男2女
    var birthday: String,//生日
    var skill_level: String,//学练水平
    var province_id: String,//省
    var city_id: String,//市
    var region_id: String,//县
    var union_id: String
)
