package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelGoodsViewClosure(private val id: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = apiService.goodsView(id)
}
