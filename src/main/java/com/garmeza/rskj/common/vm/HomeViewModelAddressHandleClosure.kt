/*
 * Captures eight address fields as strings and, when invoked, packs them into a SendAddress and
 * sends it through apiService.addressHandle.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.bean.send.SendAddress
import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelAddressHandleClosure(
    private val id: String,
    private val name: String,
    private val mobile: String,
    private val province_id: String,
    private val city_id: String,
    private val region_id: String,
    private val address: String,
    private val is_default: String
) : suspend () -> ApiResponse<Any> {
    /**
     * Arguments go to SendAddress by position, so their order here must match its constructor
     * parameter order.
     */
    override suspend fun invoke() = apiService.addressHandle(
        SendAddress(
            id,
            name,
            mobile,
            province_id,
            city_id,
            region_id,
            address,
            is_default
        )
    )
}
