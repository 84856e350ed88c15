/*
 * Wraps the about-agreement request as a no-argument suspend function value that a caller can
 * store and run later.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.CommonAgreementUser

/**
 * 描述：关于协议
 */
internal class HomeViewModelCommonAgreementAboutClosure : suspend () -> ApiResponse<CommonAgreementUser> {
    /**
     * Calls apiService on every invoke and keeps no result, so repeated calls each go to
     * apiService.
     */
    override suspend fun invoke(): ApiResponse<CommonAgreementUser> =
        apiService.commonAgreementAbout()
}
