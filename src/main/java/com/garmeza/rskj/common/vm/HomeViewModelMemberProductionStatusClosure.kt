package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMemberProductionStatusClosure(
    private val course_id: Int,
    private val courseware_id: Int,
    private val level_id: Int,
    private val unit_id: Int
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = apiService.memberProductionStatus(
        course_id.toString(),
        courseware_id.toString(),
        level_id.toString(),
        unit_id.toString()
    )
}
