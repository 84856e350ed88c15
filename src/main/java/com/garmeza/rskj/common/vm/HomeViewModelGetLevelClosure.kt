/*
 * Holds an id and, when invoked, requests the level list for it.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.Level

internal class HomeViewModelGetLevelClosure(private val id: Int) : suspend () -> ApiResponse<List<Level>> {
    /**
     * Id 3 is sent as "3".
     */
    override suspend fun invoke(): ApiResponse<List<Level>> = apiService.getLevel(id.toString())
}
