/*
 * Has no state, and its invocation returns apiService.targetProgress's response, so it fits
 * wherever a suspend () -> ApiResponse<TargetProgress> is expected.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.TargetProgress

internal class HomeViewModelTargetProgressClosure : suspend () -> ApiResponse<TargetProgress> {
    override suspend fun invoke() : ApiResponse<TargetProgress> = apiService.targetProgress()
}
