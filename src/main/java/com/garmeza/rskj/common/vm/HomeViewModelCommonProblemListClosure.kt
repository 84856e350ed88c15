/*
 * Holds one page of the common-problem list as a suspend function value, capturing the page number
 * at construction.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.BaseBean
import com.garmeza.rskj.common.bean.CommonProblemList

/**
 * 描述：常见问题列表
 */
internal class HomeViewModelCommonProblemListClosure(
    private val page: Int
) : suspend () -> ApiResponse<BaseBean<List<CommonProblemList>>> {
    /**
     * The page is sent as its decimal text, so page 2 becomes "2", and no range check happens
     * here.
     */
    override suspend fun invoke(): ApiResponse<BaseBean<List<CommonProblemList>>> =
        apiService.commonProblemList(page = "$page")
}
