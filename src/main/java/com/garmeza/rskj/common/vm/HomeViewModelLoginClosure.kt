package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelLoginClosure(
    private val username: String,
    private val password: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        apiService.login(username, password)
}
