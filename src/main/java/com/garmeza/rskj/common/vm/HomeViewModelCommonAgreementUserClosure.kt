package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

/**
 * 描述：用户协议
 */
internal class HomeViewModelCommonAgreementUserClosure : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        apiService.commonAgreementUser()
}
