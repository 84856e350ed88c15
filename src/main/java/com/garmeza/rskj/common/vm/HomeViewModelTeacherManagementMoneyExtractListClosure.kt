/*
 * Captures a page number and passes it as an Int to apiService.teacherManagementMoneyExtractList,
 * returning a BaseBean list of TeacherManagementMoneyExtractList entries; an instance can be
 * passed wherever that suspend function type is expected.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.BaseBean
import com.garmeza.rskj.common.bean.TeacherManagementMoneyExtractList

internal class HomeViewModelTeacherManagementMoneyExtractListClosure(
    private val page: Int
) : suspend () -> ApiResponse<BaseBean<List<TeacherManagementMoneyExtractList>>> {
    override suspend fun invoke(): ApiResponse<BaseBean<List<TeacherManagementMoneyExtractList>>> =
        apiService.teacherManagementMoneyExtractList(page)
}
