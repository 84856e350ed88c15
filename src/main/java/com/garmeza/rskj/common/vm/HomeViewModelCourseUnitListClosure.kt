/*
 * Suspend function object that requests the MyUnit list for one combination of course, courseware
 * and level.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.MyUnit

/**
 * 课程-单元列表
 */
internal class HomeViewModelCourseUnitListClosure(
    private val courseId: Int,
    private val coursewareId: Int,
    private val levelId: Int
) : suspend () -> ApiResponse<List<MyUnit>> {
    /**
     * All three Int ids are sent as decimal strings in the fixed order course, courseware, level.
     */
    override suspend fun invoke(): ApiResponse<List<MyUnit>> =
        apiService.courseUnitList(courseId.toString(), coursewareId.toString(), levelId.toString())
}
