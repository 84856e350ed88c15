/*
 * Packages the parameterless memberRoleInfo request as a suspend () ->
 * ApiResponse<TeacherIdentity>, and each invoke issues a new call.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.TeacherIdentity

internal class HomeViewModelMemberRoleInfoClosure : suspend () -> ApiResponse<TeacherIdentity> {
    override suspend fun invoke(): ApiResponse<TeacherIdentity> = apiService.memberRoleInfo()
}
