package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.bean.send.SendTeacherInfo
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelTeacherManagementHandleClosure(
    private val sendTeacherInfo: SendTeacherInfo
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        apiService.teacherManagementHandle(sendTeacherInfo)
}
