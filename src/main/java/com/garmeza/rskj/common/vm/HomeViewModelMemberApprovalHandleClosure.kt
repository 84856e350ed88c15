/*
 * Holds courseId and productionId, and when invoked passes both as strings to the approval-handle
 * request.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMemberApprovalHandleClosure(private val courseId: Int, private val productionId: Int) : suspend () -> ApiResponse<String> {
    override suspend fun invoke(): ApiResponse<String> = apiService.memberApprovalHandle(courseId.toString(),productionId.toString())
}
