package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelAreaListClosure(private val parent_id: String) : suspend () -> Any? {
    override suspend fun invoke() = apiService.areaList(parent_id)
}
