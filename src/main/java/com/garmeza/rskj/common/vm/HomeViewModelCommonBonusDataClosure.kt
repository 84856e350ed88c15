/*
 * Wraps the bonus-data request as a no-argument suspend function value whose result type is
 * CommonBonusData.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.CommonBonusData

/**
 * 描述：奖金数据
 */
internal class HomeViewModelCommonBonusDataClosure : suspend () -> ApiResponse<CommonBonusData> {
    /**
     * Calls apiService on every invoke and returns its response as is, with nothing cached.
     */
    override suspend fun invoke(): ApiResponse<CommonBonusData> =
        apiService.commonBonusData()
}
