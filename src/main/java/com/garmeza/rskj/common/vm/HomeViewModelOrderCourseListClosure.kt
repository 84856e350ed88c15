/*
 * Defers fetching one page of course orders, converting the Int page to a string at invoke time,
 * so page 3 requests "3".
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.BaseBean
import com.garmeza.rskj.common.bean.CourseOrder

internal class HomeViewModelOrderCourseListClosure(private val page: Int) : suspend () -> ApiResponse<BaseBean<List<CourseOrder>>> {
    override suspend fun invoke(): ApiResponse<BaseBean<List<CourseOrder>>> = apiService.orderCourseList(page.toString())
}
