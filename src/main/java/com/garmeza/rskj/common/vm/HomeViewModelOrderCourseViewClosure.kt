/*
 * Looks up a single course order by numeric id and sends id.toString() to
 * apiService.orderCourseView each time the closure is invoked.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.CourseOrder

internal class HomeViewModelOrderCourseViewClosure(private val id: Int) : suspend () -> ApiResponse<CourseOrder> {
    override suspend fun invoke(): ApiResponse<CourseOrder> = apiService.orderCourseView(id.toString())
}
