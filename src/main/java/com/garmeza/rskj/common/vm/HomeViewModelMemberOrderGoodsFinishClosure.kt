package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMemberOrderGoodsFinishClosure(private val id: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? = apiService.memberOrderGoodsFinish(id)
}
