package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelTeacherManagementCourseViewClosure(
    private val id: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        apiService.teacherManagementCourseView(id)
}
