package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelLollipopListClosure(private val page: Int, private val type: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = apiService.lollipopList(page.toString(),type.toString())
}
