package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

/**
 * 课程-课程列表
 */
internal class HomeViewModelCourseListClosure(private val page: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = apiService.courseList(page.toString())
}
