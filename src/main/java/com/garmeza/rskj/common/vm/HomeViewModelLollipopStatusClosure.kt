/*
 * Keeps an id and a unitId, and each invocation asks the service for a Boolean status response.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelLollipopStatusClosure(private val id: Int, private val unitId: Int) : suspend () -> ApiResponse<Boolean> {
    override suspend fun invoke(): ApiResponse<Boolean> = apiService.lollipopStatus(id.toString(),unitId.toString())
}
