/*
 * Holds a bind-mobile request as a suspend function value, so the three strings are captured at
 * construction and sent only when invoked.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

/**
 * 描述：绑定手机号码
 */
internal class HomeViewModelBindMobileClosure(
    private val open_id: String,
    private val username: String,
    private val sms_code: String
) : suspend () -> ApiResponse<Any> {
    /**
     * Passes open_id, username and sms_code unchanged as named arguments and returns apiService's
     * response.
     */
    override suspend fun invoke(): ApiResponse<Any> =
        apiService.bind_mobile(open_id = open_id, username = username, sms_code = sms_code)
}
