/*
 * Wraps a course finish request for one numeric id, which becomes its decimal string when invoked,
 * with an untyped response.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMemberCourseFinishClosure(
    private val id: Int,
) : suspend () -> ApiResponse<Any> {
    override suspend fun invoke(): ApiResponse<Any> = apiService.memberCourseFinish(id.toString())
}
