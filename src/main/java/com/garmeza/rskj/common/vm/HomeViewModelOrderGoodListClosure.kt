/*
 * Defers a paged request for store orders, keeping the page number as an Int until invoke sends it
 * as its decimal string.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.BaseBean
import com.garmeza.rskj.common.bean.StoreOrder

internal class HomeViewModelOrderGoodListClosure(private val page: Int) : suspend () -> ApiResponse<BaseBean<List<StoreOrder>>> {
    override suspend fun invoke(): ApiResponse<BaseBean<List<StoreOrder>>> = apiService.orderGoodList(page.toString())
}
