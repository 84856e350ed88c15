package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMemberProductionViewClosure(private val id: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = id.run { apiService.memberProductionView(this.toString()) }
}
