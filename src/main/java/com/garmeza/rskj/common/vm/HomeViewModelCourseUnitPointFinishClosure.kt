/*
 * Suspend function object that calls apiService.courseUnitPointFinish for one numeric id.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

/**
 * 课程-单元知识点结束
 */
internal class HomeViewModelCourseUnitPointFinishClosure(private val id: Int) : suspend () -> ApiResponse<Any> {
    /**
     * The id goes out as its decimal string.
     */
    override suspend fun invoke(): ApiResponse<Any> = apiService.courseUnitPointFinish(id.toString())
}
