/*
 * Packages the parameterless apiService.complainCategorySelect request, which returns a list of
 * categories, as a stateless suspend function object.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.ComplainCategorySelect

/**
 * 公用-获取投诉类型
 */
internal class HomeViewModelComplainCategorySelectClosure : suspend () -> ApiResponse<List<ComplainCategorySelect>> {
    /**
     * Nothing is cached between invokes.
     */
    override suspend fun invoke(): ApiResponse<List<ComplainCategorySelect>> = apiService.complainCategorySelect()
}
