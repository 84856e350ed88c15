package com.garmeza.rskj.common.bean

//中国 省份，city,乡镇
data class AreaList(
    var id: Int = 0,//区Id(所有) 市Id 镇Id
    var parent_id: Int = 0,
    var title: String = ""
)
