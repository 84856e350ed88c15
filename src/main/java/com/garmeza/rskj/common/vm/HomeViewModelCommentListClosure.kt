/*
 * Holds a comment-list page request for one production as a suspend function value that is run
 * later by invoking it.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.BaseBean
import com.garmeza.rskj.common.bean.Comment

/**
 * 描述：用户评论列表
 */
internal class HomeViewModelCommentListClosure(
    private val page: Int,
    private val production_id: Int?
) : suspend () -> ApiResponse<BaseBean<List<Comment>>> {
    /**
     * Both values go out as text: page 3 becomes "3", and a null production_id becomes the string
     * "null".
     */
    override suspend fun invoke(): ApiResponse<BaseBean<List<Comment>>> =
        apiService.commentList(page = "$page", production_id = "$production_id")
}
