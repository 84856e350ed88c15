package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelTeacherManagementSquadStudentClosure(
    private val page: Int,
    private val courseId: Int?,
    private val coursewareId: Int?,
    private val levelId: Int?
) : suspend () -> Any? {
    // Null ids are sent as the text "null"
    override suspend fun invoke(): Any? =
        apiService.teacherManagementSquadStudent(page.toString(),courseId.toString(),coursewareId.toString(),levelId.toString())
}
