package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

/**
 * 描述：服务数据
 */
internal class HomeViewModelCommonServiceDataClosure : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        apiService.commonServiceData()
}
