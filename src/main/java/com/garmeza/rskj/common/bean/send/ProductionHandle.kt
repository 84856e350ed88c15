package com.garmeza.rskj.common.bean.send

/**
 * All fields are required; ids and duration are held as strings, not numbers.
 */
data class ProductionHandle(
    var course_id: String, // 课程id
    var courseware_id: String, // 课件id
    var level_id: String, // 级别id
    var unit_id: String, // 单元id
    var picture: String, // 作品图片/封面
    var description: String, // 作品描述
    var duration: String // 视频时长
)
