package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelLiveStatusClosure(private val productionId: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? = apiService.liveStatus(productionId)
}
