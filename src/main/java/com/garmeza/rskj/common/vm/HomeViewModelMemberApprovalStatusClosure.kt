/*
 * Keeps a string id and passes it to the approval status request unchanged on each invocation.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMemberApprovalStatusClosure(private val id: String) : suspend () -> ApiResponse<Boolean> {
    override suspend fun invoke(): ApiResponse<Boolean> = apiService.memberApprovalStatus(id)
}
