package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMemberAddressDefaultClosure : suspend () -> Any? {
    override suspend fun invoke(): Any? = apiService.memberAddressDefault()
}
