/*
 * Holds an order id, and invoking this object as a no-argument suspend function calls
 * apiService.memberOrderGoodsPay for it and returns the Pay response.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.Pay

internal class HomeViewModelMemberOrderGoodsPayClosure(private val order_id: String) : suspend () -> ApiResponse<Pay> {
    override suspend fun invoke(): ApiResponse<Pay> = apiService.memberOrderGoodsPay(order_id)
}
