/*
 * Holds a username and an smsCode and, when invoked, passes both in that order to
 * apiService.sms_login, giving an ApiResponse<Login>.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.login.Login

internal class HomeViewModelSmsLoginClosure(
    private val username : String,
    private val smsCode : String
) : suspend () -> ApiResponse<Login> {
    override suspend fun invoke() : ApiResponse<Login> = apiService.sms_login(username,smsCode)
}
