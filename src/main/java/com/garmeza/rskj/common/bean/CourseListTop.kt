/*
 * Groups one record's nested objects with their integer ids and its time fields, and every
 * property has a default value.
 */
package com.garmeza.rskj.common.bean

/**
 * Course, level, courseware and teacher may be set to null, unlike the other nested objects.
 */
data class CourseListTop(

    var apply_status:ApplyStatus=ApplyStatus(),

    var apply_time :ApplyTime=ApplyTime() ,

    var confirm_time:Int=0,

    var course:CourseData?=CourseData(),

    var level :Level? = Level() ,

    var courseware:Courseware?=Courseware(),

    var course_id:Int=0,

    var courseware_id :Int=0 ,

    var create_time:String="",

    var id :Int=0 ,

    var is_add:IsAdd=IsAdd(),

    var level_id:Int=0,

    var member:Member=Member(),

    var member_id :Int=0 ,

    var teacher:Teacher?=Teacher(),

    var teacher_id :Int=0 ,
)
