/*
 * Fetches one store order by Int id and converts the id to a string on each invoke, so id 7 is
 * sent as "7".
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.StoreOrder

internal class HomeViewModelOrderGoodViewClosure(private val id: Int) : suspend () -> ApiResponse<StoreOrder> {
    override suspend fun invoke(): ApiResponse<StoreOrder> = apiService.orderGoodView(id.toString())
}
