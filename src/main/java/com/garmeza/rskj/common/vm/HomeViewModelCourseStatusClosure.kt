/*
 * Suspend function object for apiService.courseStatus with one numeric id, giving a Boolean
 * response.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

/**
 * 课程-用户课程状态
 */
internal class HomeViewModelCourseStatusClosure(private val id: Int) : suspend () -> ApiResponse<Boolean> {
    /**
     * Converts the id to its decimal string.
     */
    override suspend fun invoke(): ApiResponse<Boolean> = apiService.courseStatus(id.toString())
}
