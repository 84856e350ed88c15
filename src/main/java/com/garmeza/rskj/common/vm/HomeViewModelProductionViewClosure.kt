/*
 * Keeps one production id string and, when invoked, fetches that single WorksList through
 * apiService.productionView.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.WorksList

internal class HomeViewModelProductionViewClosure(private val id : String) : suspend () -> ApiResponse<WorksList> {
    override suspend fun invoke() : ApiResponse<WorksList> = apiService.productionView(id)
}
