/*
 * Wraps the lollipop-data request as a no-argument suspend function value whose result type is
 * LollipopData.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.LollipopData

/**
 * 描述：棒棒糖数据
 */
internal class HomeViewModelCommonLollipopDataClosure : suspend () -> ApiResponse<LollipopData> {
    /**
     * Calls apiService on every invoke and returns its response as is, with nothing cached.
     */
    override suspend fun invoke(): ApiResponse<LollipopData> =
        apiService.commonLollipopData()
}
