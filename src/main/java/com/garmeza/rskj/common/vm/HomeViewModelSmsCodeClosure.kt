package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelSmsCodeClosure(private val username : String) : suspend () -> Any? {
    override suspend fun invoke() : Any? = apiService.sms_code(username)
}
