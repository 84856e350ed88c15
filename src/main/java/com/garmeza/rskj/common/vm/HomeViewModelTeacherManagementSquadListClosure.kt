/*
 * Holds a page number and, when invoked, fetches that page of squad course data through the shared
 * api service.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.BaseBean
import com.garmeza.rskj.common.bean.CourseData

internal class HomeViewModelTeacherManagementSquadListClosure(private val page: Int) : suspend () -> ApiResponse<BaseBean<List<CourseData>>> {
    /**
     * The page is sent as its decimal text.
     */
    override suspend fun invoke(): ApiResponse<BaseBean<List<CourseData>>> =
        apiService.teacherManagementSquadList(page.toString())
}
