/*
 * Defers a member attention status request into a suspend function object that calls the API only
 * when invoked and yields a Boolean response.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMemberAttentionStatusClosure(
    private val id: String?,
) : suspend () -> ApiResponse<Boolean> {
    /**
     * A null id reaches the API as the text "null", because Kotlin's toString on a null reference
     * returns that.
     */
    override suspend fun invoke(): ApiResponse<Boolean> =
        apiService.memberAttentionStatus(id.toString())
}
