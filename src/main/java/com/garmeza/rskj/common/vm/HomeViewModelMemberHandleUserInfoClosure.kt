/*
 * Sends an already built SendUserInfo to the member handle endpoint, for callers that assemble the
 * profile themselves, with an untyped response.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.bean.send.SendUserInfo
import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMemberHandleUserInfoClosure(
    private val sendUserInfo: SendUserInfo,
) : suspend () -> ApiResponse<Any> {
    override suspend fun invoke(): ApiResponse<Any> = apiService.memberHandle(sendUserInfo)
}
