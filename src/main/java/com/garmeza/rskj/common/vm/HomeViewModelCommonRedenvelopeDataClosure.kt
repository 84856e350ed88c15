/*
 * Wraps the red-envelope data request as a no-argument suspend function value whose result type is
 * RedenvelopeData.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.RedenvelopeData

/**
 * 描述：红包数据
 */
internal class HomeViewModelCommonRedenvelopeDataClosure : suspend () -> ApiResponse<RedenvelopeData> {
    /**
     * Calls apiService on every invoke and returns its response as is, with nothing cached.
     */
    override suspend fun invoke(): ApiResponse<RedenvelopeData> =
        apiService.commonRedenvelopeData()
}
