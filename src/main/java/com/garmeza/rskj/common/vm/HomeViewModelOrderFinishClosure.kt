/*
 * Wraps apiService.orderFinish for one order_id, forwarding the string unchanged and returning the
 * response typed only as ApiResponse<Any>.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelOrderFinishClosure(private val order_id: String) : suspend () -> ApiResponse<Any> {
    override suspend fun invoke(): ApiResponse<Any> = apiService.orderFinish(order_id)
}
