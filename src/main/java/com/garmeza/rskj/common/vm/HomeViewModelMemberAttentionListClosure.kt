/*
 * Wraps a paged attention list request so that callers can run it later as a suspend function with
 * no arguments.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.BaseBean
import com.garmeza.rskj.common.bean.MemberAttentionList

internal class HomeViewModelMemberAttentionListClosure(private val page: Int) : suspend () -> ApiResponse<BaseBean<List<MemberAttentionList>>> {
    /**
     * Each invocation sends the request for the same page, as a string such as "3" for page 3.
     */
    override suspend fun invoke(): ApiResponse<BaseBean<List<MemberAttentionList>>> = apiService.memberAttentionList(page.toString())
}
