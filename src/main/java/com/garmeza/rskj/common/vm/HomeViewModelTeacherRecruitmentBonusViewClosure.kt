package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelTeacherRecruitmentBonusViewClosure(private val id: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        apiService.teacherRecruitmentBonusView(id)
}
