package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelSmsLoginClosure(
    private val username : String,
    private val smsCode : String
) : suspend () -> Any? {
    override suspend fun invoke() : Any? = apiService.sms_login(username,smsCode)
}
