/*
 * Wraps the share-QR-code request as a no-argument suspend function value.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

/**
 * 描述：分享二维码
 */
internal class HomeViewModelCommonQrcodeShareClosure : suspend () -> ApiResponse<String> {
    /**
     * The response carries a plain String rather than a bean.
     */
    override suspend fun invoke(): ApiResponse<String> =
        apiService.commonQrcodeShare()
}
