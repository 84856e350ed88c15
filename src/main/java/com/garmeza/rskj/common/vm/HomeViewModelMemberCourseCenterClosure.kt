package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMemberCourseCenterClosure : suspend () -> Any? {
    override suspend fun invoke(): Any? = apiService.memberCourseCenter()
}
