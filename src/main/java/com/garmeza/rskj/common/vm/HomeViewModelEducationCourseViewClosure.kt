/*
 * Stores an education course id and, when invoked, suspends while requesting that single course.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.CourseData

internal class HomeViewModelEducationCourseViewClosure(private val id: Int) : suspend () -> ApiResponse<CourseData> {
    /**
     * The id is passed as an Int, not as text.
     */
    override suspend fun invoke(): ApiResponse<CourseData> = apiService.educationCourseView(id)
}
