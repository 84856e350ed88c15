/*
 * Suspend function object that requests the MyUnit list for one unit within a given course,
 * courseware and level.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.MyUnit

/**
 * 课程-单元知识点列表
 */
internal class HomeViewModelCourseUnitPointListClosure(
    private val courseId: Int,
    private val coursewareId: Int,
    private val levelId: Int,
    private val unitId: Int
) : suspend () -> ApiResponse<List<MyUnit>> {
    /**
     * All four Int ids are sent as decimal strings in the order course, courseware, level, unit.
     */
    override suspend fun invoke(): ApiResponse<List<MyUnit>> =
        apiService.courseUnitPointList(courseId.toString(), coursewareId.toString(), levelId.toString(), unitId.toString())
}
