/*
 * Captures comment fields and, when invoked, packs them into a SendComment and posts it through
 * the API, returning a String response.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.bean.send.SendComment
import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMemberCommentHandleClosure(
    private val courseId: String,
    private val productionId: String,
    private val suffix: String,
    private val content: String,
    private val duration: String,
) : suspend () -> ApiResponse<String> {
    /**
     * A new SendComment is built on each call, so invoking twice sends the same captured values
     * twice.
     */
    override suspend fun invoke(): ApiResponse<String> =
        apiService.memberCommentHandle(SendComment(courseId, productionId, suffix, content, duration))
}
