/*
 * Holds a page number and, when invoked, passes it as a string to apiService.archive.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelArchiveClosure(private val page: Int) : suspend () -> ApiResponse<Any> {
    override suspend fun invoke() = apiService.archive(page.toString())
}
