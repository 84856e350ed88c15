/*
 * On invoke, sends the stored open id string to the login endpoint unchanged and returns the
 * resulting login data in the api response.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.login.Login

internal class HomeViewModelWeixinLoginClosure(private val openId: String) : suspend () -> ApiResponse<Login> {
    override suspend fun invoke(): ApiResponse<Login> =
        apiService.weixin_login(openId)
}
