package com.garmeza.rskj.common.bean

/**
 * Every field has a default, so Archive builds with no arguments; nested objects start as empty
 * instances, not null.
 */
data class Archive(
    //地址
    var address: String = "",
    //年龄
    var age: String = "",
    //生日
    var birthday: String = "",
    //市
    var city_id: CityId = CityId(),
    //创建时间
    var create_time: String = "",
    //档案id
    var id: Int = 0,
    //身份证号码
    var id_card_no: String = "",
    //员工id
    var member_id: Int = 0,
    //机构id
    var organization_id: Int = 0,
    //省
    var province_id: ProvinceId = ProvinceId(),
    //镇
    var region_id: RegionId = RegionId(),
    //性别
    var sex: Sex = Sex(),
    //专业水平
    var skill_level: SkillLevel = SkillLevel(),
    //微信号
    var weixin: String = ""
)
