package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

/**
 * 描述：关于协议
 */
internal class HomeViewModelCommonAgreementAboutClosure : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        apiService.commonAgreementAbout()
}
