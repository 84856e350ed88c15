package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMemberOrderGoodsPayLollipopClosure(private val order_id: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? = apiService.memberOrderGoodsPayLollipop(order_id)
}
