/*
 * Holds a detail request for one common problem as a suspend function value, keyed by its numeric
 * id.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.CommonProblemList

/**
 * 描述：常见问题详情
 */
internal class HomeViewModelCommonProblemViewClosure(
    private val id: Int
) : suspend () -> ApiResponse<CommonProblemList> {
    /**
     * The id is sent as decimal text, so id 15 becomes "15".
     */
    override suspend fun invoke(): ApiResponse<CommonProblemList> =
        apiService.commonProblemView(id = "$id")
}
