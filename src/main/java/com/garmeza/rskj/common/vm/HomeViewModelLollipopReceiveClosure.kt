/*
 * Holds an id and a unitId so that a receive request can run later as a suspend call with no
 * parameters.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelLollipopReceiveClosure(private val id: Int, private val unitId: Int) : suspend () -> ApiResponse<Any> {
    override suspend fun invoke(): ApiResponse<Any> = apiService.lollipopReceive(id.toString(),unitId.toString())
}
