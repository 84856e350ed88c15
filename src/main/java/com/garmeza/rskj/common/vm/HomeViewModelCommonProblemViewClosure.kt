package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

/**
 * 描述：常见问题详情
 */
internal class HomeViewModelCommonProblemViewClosure(
    private val page: Int
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        apiService.commonProblemView(page = "$page")
}
