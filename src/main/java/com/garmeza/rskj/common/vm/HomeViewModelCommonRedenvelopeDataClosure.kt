package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

/**
 * 描述：红包数据
 */
internal class HomeViewModelCommonRedenvelopeDataClosure : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        apiService.commonRedenvelopeData()
}
