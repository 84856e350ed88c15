package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

/**
 * 公用-分享数据
 */
internal class HomeViewModelCommonShareDataClosure(private val courseId: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? = apiService.commonShareData(courseId)
}
