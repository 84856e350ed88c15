/*
 * Holds a goods id and, on invocation, suspends while requesting that single item.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.Good

internal class HomeViewModelGoodsViewClosure(private val id: Int) : suspend () -> ApiResponse<Good> {
    override suspend fun invoke(): ApiResponse<Good> = apiService.goodsView(id)
}
