/*
 * Packages the apiService.commonShareData request for one course id as a no-argument suspend
 * function object.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.ShareData

/**
 * 公用-分享数据
 */
internal class HomeViewModelCommonShareDataClosure(private val courseId: String) : suspend () -> ApiResponse<ShareData> {
    /**
     * Each invoke issues a new call with the stored id.
     */
    override suspend fun invoke(): ApiResponse<ShareData> = apiService.commonShareData(courseId)
}
