package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

/**
 * 描述：棒棒糖数据
 */
internal class HomeViewModelCommonLollipopDataClosure : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        apiService.commonLollipopData()
}
