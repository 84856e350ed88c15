package com.garmeza.rskj.common.bean.send

/**
 *描述：完善信息参数
 */
data class SendUserInfo(
    var avatar: String = "",
    var nickname: String = "",
    var sex: String = "",
    var birthday: String = "",
    var skill_level: String = "",
    var province_id: String = "",
    var city_id: String = "",
    var region_id: String = "",
)
