/*
 * Holds a string id and passes it unchanged to the attention-handle request whenever the function
 * is invoked.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMemberAttentionHandleClosure(private val id: String) : suspend () -> ApiResponse<String> {
    override suspend fun invoke(): ApiResponse<String> = apiService.memberAttentionHandle(id)
}
