package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelTeacherManagementMemberViewClosure(
    private val id: Int
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        apiService.teacherManagementMemberView(id.toString())
}
