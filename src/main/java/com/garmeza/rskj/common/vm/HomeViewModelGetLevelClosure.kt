package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelGetLevelClosure(private val id: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = apiService.getLevel(id.toString())
}
