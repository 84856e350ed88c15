/*
 * Collects eleven registration fields as strings and, when invoked, sends them as one SendRegister
 * body to apiService.register.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.bean.send.SendRegister
import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelRegisterClosure(
    private val openId : String,
    private val mobile : String,
    private val avatar : String,
    private val nickname : String,
    private val sex : String,
    private val birthday : String,
    private val skillLevel : String,
    private val provinceId : String,
    private val cityId : String,
    private val regionId : String,
    private val unionId : String
) : suspend () -> ApiResponse<Any> {
    /**
     * SendRegister is built by position, so this order must match its constructor, because
     * swapping two strings would still compile but send the wrong fields.
     */
    override suspend fun invoke() : ApiResponse<Any> = apiService.register(SendRegister(
        openId, mobile, avatar, nickname, sex,
        birthday, skillLevel, provinceId, cityId, regionId, unionId
    ))
}
