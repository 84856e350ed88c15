/*
 * Captures a username and password and sends both in one login request each time it is invoked.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelLoginClosure(
    private val username: String,
    private val password: String
) : suspend () -> ApiResponse<Any> {
    override suspend fun invoke(): ApiResponse<Any> =
        apiService.login(username, password)
}
