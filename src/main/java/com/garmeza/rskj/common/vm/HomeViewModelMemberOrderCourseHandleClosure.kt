package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMemberOrderCourseHandleClosure(
    private val courseId: String,
    private val coursewareId: String,
    private val levelId: String,
    private val addressId: String,
    private val payMoney: String,
    private val payType: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        apiService.memberOrderCourseHandle(courseId, coursewareId, levelId, addressId, payMoney, payType)
}
