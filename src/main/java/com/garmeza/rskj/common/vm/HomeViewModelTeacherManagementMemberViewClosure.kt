/*
 * Captures an integer id, converts it to its decimal string (7 becomes "7") and passes it to
 * apiService.teacherManagementMemberView, returning the CourseListTop response.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.CourseListTop

internal class HomeViewModelTeacherManagementMemberViewClosure(
    private val id: Int
) : suspend () -> ApiResponse<CourseListTop> {
    override suspend fun invoke(): ApiResponse<CourseListTop> =
        apiService.teacherManagementMemberView(id.toString())
}
