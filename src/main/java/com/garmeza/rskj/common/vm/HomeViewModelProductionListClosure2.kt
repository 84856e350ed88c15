package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService
import java.util.concurrent.atomic.AtomicReference

internal class HomeViewModelProductionListClosure2(
    private val page : Int,
    private val mType : AtomicReference<String?>,
    private val memberId : Int
) : suspend () -> Any? {
    override suspend fun invoke() : Any? = apiService.productionList(page.toString(),mType.get(),memberId.toString())
}
