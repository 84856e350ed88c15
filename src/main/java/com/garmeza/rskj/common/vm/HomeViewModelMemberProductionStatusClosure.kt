/*
 * Captures four ids, and invoking this object turns each into a decimal string and passes them to
 * apiService.memberProductionStatus.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMemberProductionStatusClosure(
    private val course_id: Int,
    private val courseware_id: Int,
    private val level_id: Int,
    private val unit_id: Int
) : suspend () -> ApiResponse<Boolean> {
    /**
     * The arguments are positional strings in course, courseware, level, unit order, so swapping
     * two of them would still compile.
     */
    override suspend fun invoke(): ApiResponse<Boolean> = apiService.memberProductionStatus(
        course_id.toString(),
        courseware_id.toString(),
        level_id.toString(),
        unit_id.toString()
    )
}
