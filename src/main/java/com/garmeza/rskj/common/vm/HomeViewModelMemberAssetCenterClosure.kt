/*
 * Takes no parameters, and invoking it requests the asset center data and returns the service's
 * response directly.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.AssetCenter

internal class HomeViewModelMemberAssetCenterClosure : suspend () -> ApiResponse<AssetCenter> {
    override suspend fun invoke(): ApiResponse<AssetCenter> = apiService.memberAssetCenter()
}
