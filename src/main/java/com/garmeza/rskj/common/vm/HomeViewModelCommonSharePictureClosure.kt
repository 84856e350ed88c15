/*
 * Packages the parameterless apiService.commonSharePicture request as a suspend function object
 * that holds no state.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.SharePicture

/**
 * 公用-分享图
 */
internal class HomeViewModelCommonSharePictureClosure : suspend () -> ApiResponse<SharePicture> {
    /**
     * Each invoke issues a new call.
     */
    override suspend fun invoke(): ApiResponse<SharePicture> = apiService.commonSharePicture()
}
