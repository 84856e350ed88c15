/*
 * Suspend function object that calls apiService.courseApply for one course id.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

/**
 * 课程-申请课程
 */
internal class HomeViewModelCourseApplyClosure(private val courseId: String) : suspend () -> ApiResponse<Any> {
    /**
     * The string id is passed on unchanged.
     */
    override suspend fun invoke(): ApiResponse<Any> = apiService.courseApply(courseId)
}
