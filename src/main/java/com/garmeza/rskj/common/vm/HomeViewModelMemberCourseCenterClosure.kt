/*
 * Holds no state; each invocation simply fetches the member course center data as a CenterCourse
 * response.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.CenterCourse

internal class HomeViewModelMemberCourseCenterClosure : suspend () -> ApiResponse<CenterCourse> {
    override suspend fun invoke(): ApiResponse<CenterCourse> = apiService.memberCourseCenter()
}
