package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelOrderCourseViewClosure(private val id: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = id.run { apiService.orderCourseView(this.toString()) }
}
