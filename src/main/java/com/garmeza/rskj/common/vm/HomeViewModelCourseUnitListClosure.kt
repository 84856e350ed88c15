package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

/**
 * 课程-单元列表
 */
internal class HomeViewModelCourseUnitListClosure(
    private val courseId: Int,
    private val coursewareId: Int,
    private val levelId: Int
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        apiService.courseUnitList(courseId.toString(), coursewareId.toString(), levelId.toString())
}
