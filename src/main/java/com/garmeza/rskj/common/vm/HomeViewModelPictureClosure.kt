/*
 * Holds one file string and, when invoked, sends it wrapped in an Upload to apiService.picture,
 * returning the ApiResponse<String>.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.bean.Upload
import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelPictureClosure(private val file : String) : suspend () -> ApiResponse<String> {
    override suspend fun invoke() : ApiResponse<String> = apiService.picture(Upload(file))
}
