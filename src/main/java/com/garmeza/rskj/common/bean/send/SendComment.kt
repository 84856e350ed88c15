package com.garmeza.rskj.common.bean.send

/**
 * Every field is a required String, so duration is passed as text rather than a number.
 */
data class SendComment(
    var course_id: String,//课程id
    var production_id: String, //作品id
    var suffix: String,//文件后缀
    var content: String, //文件url+文件内容
    var duration: String //语音时长
)
