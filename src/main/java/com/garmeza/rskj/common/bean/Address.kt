/*
 * Holds one address record, and every property has a default, so a no-argument instance can be
 * built.
 */
package com.garmeza.rskj.common.bean

/**
 * City, province, region and the default flag are nested objects, each defaulting to a fresh
 * instance.
 */
data class Address(
    var address: String = "",
    var city_id: CityId = CityId(),
    var create_time: String = "",
    var id: Int = 0,
    var is_default: IsDefault = IsDefault(),
    var member_id: Int = 0,
    var mobile: String = "",
    var isSelect: Boolean = false,
    var name: String = "",
    var province_id: ProvinceId = ProvinceId(),
    var region_id: RegionId = RegionId()
)
