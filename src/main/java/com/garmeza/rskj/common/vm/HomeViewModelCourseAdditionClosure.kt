/*
 * Suspend function object for apiService.courseAddition with one numeric id.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

/**
 * 课程-附加课程
 */
internal class HomeViewModelCourseAdditionClosure(private val id: Int) : suspend () -> ApiResponse<Boolean> {
    /**
     * Sends the id as its decimal string, so 42 goes out as "42".
     */
    override suspend fun invoke(): ApiResponse<Boolean> = apiService.courseAddition(id.toString())
}
