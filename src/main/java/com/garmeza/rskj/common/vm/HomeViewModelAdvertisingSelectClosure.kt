package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelAdvertisingSelectClosure : suspend () -> Any? {
    override suspend fun invoke() = apiService.advertisingSelect()
}
