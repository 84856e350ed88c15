/*
 * Bundles three strings and sends them together in one live-handling request when invoked.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelLiveHandleClosure(
    private val courseId: String,
    private val productionId: String,
    private val type: String
) : suspend () -> ApiResponse<Any> {
    override suspend fun invoke(): ApiResponse<Any> =
        apiService.liveHandle(courseId, productionId, type)
}
