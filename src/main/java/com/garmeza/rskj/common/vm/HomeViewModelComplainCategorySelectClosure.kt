package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

/**
 * 公用-获取投诉类型
 */
internal class HomeViewModelComplainCategorySelectClosure : suspend () -> Any? {
    override suspend fun invoke(): Any? = apiService.complainCategorySelect()
}
