/*
 * Fetches one teacher's details on invoke, converting the stored Int id to its decimal string
 * before the call.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.Teacher

internal class HomeViewModelTeacherViewClosure(private val id: Int) : suspend () -> ApiResponse<Teacher> {
    override suspend fun invoke(): ApiResponse<Teacher> =
        apiService.teacherView(id.toString())
}
