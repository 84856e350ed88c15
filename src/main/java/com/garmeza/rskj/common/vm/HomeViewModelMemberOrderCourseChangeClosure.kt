package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMemberOrderCourseChangeClosure(
    private val orderId: String,
    private val addressId: String,
    private val payType: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        apiService.memberOrderCourseChange(orderId, addressId, payType)
}
