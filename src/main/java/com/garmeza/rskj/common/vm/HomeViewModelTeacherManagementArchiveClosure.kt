/*
 * Wraps apiService.teacherManagementArchive as a no-argument suspend function object, so it fits
 * anywhere a suspend () -> ApiResponse<TeacherData> is expected.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.TeacherData

internal class HomeViewModelTeacherManagementArchiveClosure : suspend () -> ApiResponse<TeacherData> {
    override suspend fun invoke(): ApiResponse<TeacherData> = apiService.teacherManagementArchive()
}
