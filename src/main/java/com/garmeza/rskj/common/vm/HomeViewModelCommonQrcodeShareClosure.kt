package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

/**
 * 描述：分享二维码
 */
internal class HomeViewModelCommonQrcodeShareClosure : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        apiService.commonQrcodeShare()
}
