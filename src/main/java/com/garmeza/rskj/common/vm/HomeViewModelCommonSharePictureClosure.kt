package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

/**
 * 公用-分享图
 */
internal class HomeViewModelCommonSharePictureClosure : suspend () -> Any? {
    override suspend fun invoke(): Any? = apiService.commonSharePicture()
}
