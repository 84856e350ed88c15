package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

/**
 * 描述：奖金数据
 */
internal class HomeViewModelCommonBonusDataClosure : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        apiService.commonBonusData()
}
