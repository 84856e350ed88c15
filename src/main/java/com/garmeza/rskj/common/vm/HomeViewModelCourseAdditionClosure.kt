package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

/**
 * 课程-附加课程
 */
internal class HomeViewModelCourseAdditionClosure(private val id: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = apiService.courseAddition(id.toString())
}
