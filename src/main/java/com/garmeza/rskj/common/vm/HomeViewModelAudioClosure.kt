/*
 * Holds dataUri and, when invoked, wraps it in an Upload and sends it to apiService.audio.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.bean.Upload
import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelAudioClosure(
    private val dataUri: String
) : suspend () -> ApiResponse<String> {
    override suspend fun invoke() = apiService.audio(Upload(dataUri))
}
