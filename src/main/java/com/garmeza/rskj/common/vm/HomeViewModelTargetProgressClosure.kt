package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelTargetProgressClosure : suspend () -> Any? {
    override suspend fun invoke() : Any? = apiService.targetProgress()
}
