package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelWeixinLoginClosure(private val openId: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        apiService.weixin_login(openId)
}
