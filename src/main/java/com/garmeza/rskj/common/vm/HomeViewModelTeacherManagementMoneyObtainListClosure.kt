/*
 * Packages one paged request for the money-obtain list as a suspend function object that a caller
 * can store and invoke later.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.BaseBean
import com.garmeza.rskj.common.bean.TeacherManagementMoneyObtainList

internal class HomeViewModelTeacherManagementMoneyObtainListClosure(private val page: Int) : suspend () -> ApiResponse<BaseBean<List<TeacherManagementMoneyObtainList>>> {
    /**
     * Passes the page number through unchanged as an Int.
     */
    override suspend fun invoke(): ApiResponse<BaseBean<List<TeacherManagementMoneyObtainList>>> =
        apiService.teacherManagementMoneyObtainList(page)
}
