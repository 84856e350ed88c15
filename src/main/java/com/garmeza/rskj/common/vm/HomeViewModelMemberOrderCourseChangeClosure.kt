/*
 * Defers an order course change request, passing order id, address id and payment type unchanged
 * to the API when invoked and returning an untyped response.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMemberOrderCourseChangeClosure(
    private val orderId: String,
    private val addressId: String,
    private val payType: String,
) : suspend () -> ApiResponse<Any> {
    override suspend fun invoke(): ApiResponse<Any> =
        apiService.memberOrderCourseChange(orderId, addressId, payType)
}
