/*
 * Holds one address with region ids and a default flag, all strings.
 */
package com.garmeza.rskj.common.bean.send

/**
 * No field has a default, so all eight must be passed.
 */
data class SendAddress(
    var id: String,
    var name: String,
    var mobile: String,
    var province_id: String,
    var city_id: String,
    var region_id: String,
    var address: String,
    var is_default: String
)
