/*
 * Forwards a string order id to apiService.orderView and returns the response as an untyped
 * ApiResponse<Any>.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelOrderViewClosure(private val id: String) : suspend () -> ApiResponse<Any> {
    override suspend fun invoke(): ApiResponse<Any> = apiService.orderView(id)
}
