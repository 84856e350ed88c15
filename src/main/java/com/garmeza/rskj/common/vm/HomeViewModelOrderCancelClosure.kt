/*
 * Wraps apiService.orderCancel for one order_id, passing the string through unchanged and
 * returning the untyped ApiResponse<Any>.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelOrderCancelClosure(private val order_id: String) : suspend () -> ApiResponse<Any> {
    override suspend fun invoke(): ApiResponse<Any> = apiService.orderCancel(order_id)
}
