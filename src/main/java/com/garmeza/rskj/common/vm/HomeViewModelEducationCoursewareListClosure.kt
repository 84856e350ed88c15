package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelEducationCoursewareListClosure(private val page: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = apiService.educationCoursewareList(page)
}
