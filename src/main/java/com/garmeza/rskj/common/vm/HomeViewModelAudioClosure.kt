package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.bean.Upload
import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import java.util.concurrent.atomic.AtomicReference

internal class HomeViewModelAudioClosure(
    private val upStr: AtomicReference<String?>
) : suspend () -> ApiResponse<String> {
    override suspend fun invoke() = apiService.audio(Upload(upStr.get() as String))
}
