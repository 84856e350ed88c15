package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMemberCourseUnitListClosure(
    private val page: Int,
    private val courseId: Int?,
    private val coursewareId: Int?,
    private val levelId: Int?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = apiService.memberCourseUnitList(
        page.toString(),
        courseId.toString(),
        coursewareId.toString(),
        levelId.toString()
    )
}
