package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelTeacherManagementCourseConfirmClosure(
    private val memberId: Int
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = apiService.teacherManagementCourseConfirm(memberId.toString())
}
