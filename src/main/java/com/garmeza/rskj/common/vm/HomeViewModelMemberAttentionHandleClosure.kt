package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMemberAttentionHandleClosure(private val id: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? = apiService.memberAttentionHandle(id.toString())
}
