/*
 * Captures a page number and, on invocation, passes it as an Int, not as a string, to
 * apiService.teacherManagementMemberList, returning a BaseBean list of MySignUp.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.BaseBean
import com.garmeza.rskj.common.bean.MySignUp

internal class HomeViewModelTeacherManagementMemberListClosure(
    private val page: Int
) : suspend () -> ApiResponse<BaseBean<List<MySignUp>>> {
    override suspend fun invoke(): ApiResponse<BaseBean<List<MySignUp>>> =
        apiService.teacherManagementMemberList(page)
}
