/*
 * Bundles an order id, an address id and a pay type, so that invoking this object calls
 * apiService.memberOrderGoodsChange with them unchanged and in that order.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMemberOrderGoodsChangeClosure(
    private val order_id: String,
    private val address_id: String,
    private val pay_type: String
) : suspend () -> ApiResponse<Any> {
    override suspend fun invoke(): ApiResponse<Any> = apiService.memberOrderGoodsChange(order_id, address_id, pay_type)
}
