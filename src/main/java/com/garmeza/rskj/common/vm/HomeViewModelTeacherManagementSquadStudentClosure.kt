/*
 * Captures a page and three optional ids, and on each invoke fetches that page of student info,
 * converting every argument to a string first.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.BaseBean
import com.garmeza.rskj.common.bean.MineInfo

/**
 * Values are fixed at construction, so each invoke repeats the same query.
 */
internal class HomeViewModelTeacherManagementSquadStudentClosure(
    private val page: Int,
    private val courseId: Int?,
    private val coursewareId: Int?,
    private val levelId: Int?
) : suspend () -> ApiResponse<BaseBean<List<MineInfo>>> {
    // Null ids are sent as the text "null"
    override suspend fun invoke(): ApiResponse<BaseBean<List<MineInfo>>> =
        apiService.teacherManagementSquadStudent(page.toString(),courseId.toString(),coursewareId.toString(),levelId.toString())
}
