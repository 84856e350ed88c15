/*
 * Holds a member id string and, when invoked, passes it unchanged to apiService.memberView to get
 * the OtherHome response.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.OtherHome

internal class HomeViewModelMemberViewClosure(private val id: String) : suspend () -> ApiResponse<OtherHome> {
    override suspend fun invoke(): ApiResponse<OtherHome> = apiService.memberView(id)
}
