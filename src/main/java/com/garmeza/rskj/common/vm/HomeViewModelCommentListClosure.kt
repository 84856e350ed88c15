package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

/**
 * 描述：用户评论列表
 */
internal class HomeViewModelCommentListClosure(
    private val page: Int,
    private val production_id: Int?
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        apiService.commentList(page = "$page", production_id = "$production_id")
}
