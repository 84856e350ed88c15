/*
 * Wraps apiService.teacherManagementMoneyCenter as a no-argument suspend function object whose
 * invocation returns that call's RecruitmentMoneyCenter response unchanged.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.RecruitmentMoneyCenter

internal class HomeViewModelTeacherManagementMoneyCenterClosure : suspend () -> ApiResponse<RecruitmentMoneyCenter> {
    override suspend fun invoke(): ApiResponse<RecruitmentMoneyCenter> =
        apiService.teacherManagementMoneyCenter()
}
