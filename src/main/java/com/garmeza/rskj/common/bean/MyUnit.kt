package com.garmeza.rskj.common.bean

/**
 * @Description 单元课
 */
data class MyUnit(
    var course_id: Int = 0,
    var courseware_id: Int = 0,
    var create_time: String = "",
    var picture: String = "",
    var wait_unlock_time: String = "",
    var id: Int = 0,
    var is_finish: IsFinish = IsFinish(),
    var course: CourseData = CourseData(),
    var level_id: Int = 0,
    var member_id: Int = 0,
    var unit: UnitDetail = UnitDetail(),
    var unit_id: Int = 0,
    var is_unlock: IsUnlock = IsUnlock(),
    var point: Point = Point(),
    var point_id: Int = 0,
    var unlock_time: Int = 0,
    var description: String = "",
    var sort: Int = 0,
    var title: String = ""
)
