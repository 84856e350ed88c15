package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelOrderCancelClosure(private val order_id: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? = order_id.run { apiService.orderCancel(this) }
}
