package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

/**
 * 课程-单元知识点列表
 */
internal class HomeViewModelCourseUnitPointListClosure(
    private val courseId: Int,
    private val coursewareId: Int,
    private val levelId: Int,
    private val unitId: Int
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        apiService.courseUnitPointList(courseId.toString(), coursewareId.toString(), levelId.toString(), unitId.toString())
}
