/*
 * Five string fields, each defaulting to empty, so no-argument construction works.
 */
package com.garmeza.rskj.common.bean

data class LollipopData(
    var finish_course: String = "",
    var upload_production: String = "",
    var share_production: String = "",
    var lollipop_rule: String = "",
    var id: String = ""
)
