/*
 * Like the plain list call, but it also passes a member id as the third argument to
 * apiService.productionList.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.BaseBean
import com.garmeza.rskj.common.bean.WorksList

internal class HomeViewModelProductionListOfMemberClosure(
    private val page : Int,
    private val type : String,
    private val memberId : Int
) : suspend () -> ApiResponse<BaseBean<List<WorksList>>> {
    /**
     * Both Ints are sent as strings, for example page 1 and memberId 42 become "1" and "42".
     */
    override suspend fun invoke() : ApiResponse<BaseBean<List<WorksList>>> = apiService.productionList(page.toString(),type,memberId.toString())
}
