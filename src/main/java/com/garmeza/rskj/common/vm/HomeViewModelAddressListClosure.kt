package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelAddressListClosure : suspend () -> Any? {
    override suspend fun invoke() = apiService.addressList()
}
