package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

/**
 * 描述：常见问题列表
 */
internal class HomeViewModelCommonProblemListClosure(
    private val page: Int
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        apiService.commonProblemList(page = "$page")
}
