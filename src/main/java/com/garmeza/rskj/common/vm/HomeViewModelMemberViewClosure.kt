package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMemberViewClosure(private val id: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? = id.run { apiService.memberView(this.toString()) }
}
