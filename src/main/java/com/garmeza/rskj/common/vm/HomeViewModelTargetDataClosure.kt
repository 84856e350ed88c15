/*
 * Has no state, so every invocation fetches the TargetData list from apiService.targetData and
 * returns the response as is.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.TargetData

internal class HomeViewModelTargetDataClosure : suspend () -> ApiResponse<List<TargetData>> {
    override suspend fun invoke() : ApiResponse<List<TargetData>> = apiService.targetData()
}
