/*
 * Same fields as Asset but without organization_id and create_time; every field has a default.
 */
package com.garmeza.rskj.common.bean

data class AssetCenter(
    var id: Int = 0,
    var lollipop: Int = 0,
    var member_id: Int = 0,
    var production: Int = 0,
    var red_envelope: String = ""
)
