/*
 * Holds a username and, when invoked, returns the response of apiService.bind_code for it.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelBindCodeClosure(private val username: String) : suspend () -> ApiResponse<Any> {
    override suspend fun invoke() = apiService.bind_code(username)
}
