package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMemberOrderGoodsChangeClosure(
    private val order_id: String,
    private val address_id: String,
    private val pay_type: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = apiService.memberOrderGoodsChange(order_id, address_id, pay_type)
}
