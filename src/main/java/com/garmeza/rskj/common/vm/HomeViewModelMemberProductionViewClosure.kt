/*
 * Wraps a member production lookup as a suspend lambda, so the request runs only when invoked.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.WorksList

internal class HomeViewModelMemberProductionViewClosure(private val id: Int) : suspend () -> ApiResponse<WorksList> {
    /**
     * The Int id is sent as its decimal string, so id 42 is passed as "42".
     */
    override suspend fun invoke(): ApiResponse<WorksList> = apiService.memberProductionView(id.toString())
}
