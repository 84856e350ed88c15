/*
 * Holds a parent_id and, when invoked, returns apiService.areaList for it, a list of AreaList
 * entries.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.AreaList

internal class HomeViewModelAreaListClosure(private val parent_id: String) : suspend () -> ApiResponse<List<AreaList>> {
    override suspend fun invoke() = apiService.areaList(parent_id)
}
