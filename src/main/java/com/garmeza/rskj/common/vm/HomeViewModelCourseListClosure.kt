/*
 * Suspend function object that fetches one page of MyCourse entries through apiService.courseList.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.BaseBean
import com.garmeza.rskj.common.bean.MyCourse

/**
 * 课程-课程列表
 */
internal class HomeViewModelCourseListClosure(private val page: Int) : suspend () -> ApiResponse<BaseBean<List<MyCourse>>> {
    /**
     * The page number goes out as a decimal string, so page 2 is sent as "2".
     */
    override suspend fun invoke(): ApiResponse<BaseBean<List<MyCourse>>> = apiService.courseList(page.toString())
}
