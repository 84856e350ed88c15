/*
 * Defers a paged course unit list request; all four arguments become strings only when the suspend
 * function is invoked.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.MyUnit1

internal class HomeViewModelMemberCourseUnitListClosure(
    private val page: Int,
    private val courseId: Int?,
    private val coursewareId: Int?,
    private val levelId: Int?,
) : suspend () -> ApiResponse<List<MyUnit1>> {
    /**
     * Null ids are sent as the text "null", so courseId 7 with levelId null becomes "7" and
     * "null".
     */
    override suspend fun invoke(): ApiResponse<List<MyUnit1>> = apiService.memberCourseUnitList(
        page.toString(),
        courseId.toString(),
        coursewareId.toString(),
        levelId.toString()
    )
}
