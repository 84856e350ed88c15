/*
 * Takes no arguments and holds no state, so one instance can request the courseware index list on
 * every invocation.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.HomeData

internal class HomeViewModelEducationCourseWareIndexClosure : suspend () -> ApiResponse<List<HomeData>> {
    override suspend fun invoke(): ApiResponse<List<HomeData>> = apiService.educationCourseWareIndex()
}
