/*
 * Wraps the service-data request as a no-argument suspend function value whose result type is
 * CommonServiceData.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.CommonServiceData

/**
 * 描述：服务数据
 */
internal class HomeViewModelCommonServiceDataClosure : suspend () -> ApiResponse<CommonServiceData> {
    /**
     * Calls apiService on every invoke and returns its response as is, with nothing cached.
     */
    override suspend fun invoke(): ApiResponse<CommonServiceData> =
        apiService.commonServiceData()
}
