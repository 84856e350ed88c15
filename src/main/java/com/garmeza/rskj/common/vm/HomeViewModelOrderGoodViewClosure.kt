package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelOrderGoodViewClosure(private val page: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = page.run { apiService.orderGoodView(this.toString()) }
}
