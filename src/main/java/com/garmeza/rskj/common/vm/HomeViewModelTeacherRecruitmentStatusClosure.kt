/*
 * Takes no arguments; invoking it asks the api service for the recruitment status as a Boolean
 * response.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelTeacherRecruitmentStatusClosure : suspend () -> ApiResponse<Boolean> {
    override suspend fun invoke(): ApiResponse<Boolean> =
        apiService.teacherRecruitmentStatus()
}
