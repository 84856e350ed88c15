/*
 * Keeps a page number and requests that page of courseware items on each invocation.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.BaseBean
import com.garmeza.rskj.common.bean.Home

internal class HomeViewModelEducationCoursewareListClosure(private val page: Int) : suspend () -> ApiResponse<BaseBean<List<Home>>> {
    /**
     * Page is passed as an Int, so no formatting happens here.
     */
    override suspend fun invoke(): ApiResponse<BaseBean<List<Home>>> = apiService.educationCoursewareList(page)
}
