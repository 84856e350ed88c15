/*
 * Holds a complaint's category id and text until it is invoked as a suspend function.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.bean.send.SendComplain
import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

/**
 * 公用-投诉
 */
internal class HomeViewModelComplainHandleClosure(
    private val categoryId: String,
    private val content: String
) : suspend () -> ApiResponse<Any> {
    /**
     * Builds a SendComplain from both values on each call, with the category id first.
     */
    override suspend fun invoke(): ApiResponse<Any> = apiService.complainHandle(SendComplain(categoryId, content))
}
