package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMemberApprovalHandleClosure(private val courseId: Int, private val productionId: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = apiService.memberApprovalHandle(courseId.toString(),productionId.toString())
}
