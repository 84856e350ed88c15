/*
 * Captures a page number and requests that page of goods each time it is invoked.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.BaseBean
import com.garmeza.rskj.common.bean.Good

internal class HomeViewModelGoodsListClosure(private val page: Int) : suspend () -> ApiResponse<BaseBean<List<Good>>> {
    /**
     * Repeated calls send the same page.
     */
    override suspend fun invoke(): ApiResponse<BaseBean<List<Good>>> = apiService.goodsList(page)
}
