package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMoneyListClosure(private val page: Int, private val type: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = apiService.moneyList(page.toString(), type.toString())
}
