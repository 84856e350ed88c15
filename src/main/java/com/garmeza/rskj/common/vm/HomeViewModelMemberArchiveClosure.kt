/*
 * Has no state, and each invocation runs the archive request and returns the service's MineInfo
 * response without change.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.MineInfo

internal class HomeViewModelMemberArchiveClosure : suspend () -> ApiResponse<MineInfo> {
    override suspend fun invoke(): ApiResponse<MineInfo> = apiService.memberArchive()
}
