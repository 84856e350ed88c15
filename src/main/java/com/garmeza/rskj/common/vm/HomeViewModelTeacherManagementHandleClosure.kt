/*
 * Captures a SendTeacherInfo and passes that same object to apiService.teacherManagementHandle on
 * every invocation, returning the response as an ApiResponse of Any.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.bean.send.SendTeacherInfo
import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelTeacherManagementHandleClosure(
    private val sendTeacherInfo: SendTeacherInfo
) : suspend () -> ApiResponse<Any> {
    override suspend fun invoke(): ApiResponse<Any> =
        apiService.teacherManagementHandle(sendTeacherInfo)
}
