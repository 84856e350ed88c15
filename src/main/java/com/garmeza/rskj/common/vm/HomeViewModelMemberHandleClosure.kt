/*
 * Collects eight profile fields as strings and, on invocation, wraps them in a SendUserInfo for
 * the member handle endpoint, returning an untyped response.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.bean.send.SendUserInfo
import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMemberHandleClosure(
    private val avatar: String,
    private val nickname: String,
    private val sex: String,
    private val birthday: String,
    private val skillLevel: String,
    private val provinceId: String,
    private val cityId: String,
    private val regionId: String,
) : suspend () -> ApiResponse<Any> {
    /**
     * Arguments are passed by position, so this order must match SendUserInfo's constructor:
     * avatar, nickname, sex, birthday, skill level, province, city, region.
     */
    override suspend fun invoke(): ApiResponse<Any> = apiService.memberHandle(
        SendUserInfo(
            avatar,
            nickname,
            sex,
            birthday,
            skillLevel,
            provinceId,
            cityId,
            regionId
        )
    )
}
