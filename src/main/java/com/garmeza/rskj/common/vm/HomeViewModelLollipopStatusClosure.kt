package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelLollipopStatusClosure(private val id: Int, private val unitId: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = apiService.lollipopStatus(id.toString(),unitId.toString())
}
