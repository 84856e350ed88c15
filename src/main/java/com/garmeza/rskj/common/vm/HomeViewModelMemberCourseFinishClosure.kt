package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMemberCourseFinishClosure(
    private val id: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = apiService.memberCourseFinish(id.toString())
}
