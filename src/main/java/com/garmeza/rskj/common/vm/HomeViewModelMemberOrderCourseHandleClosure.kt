/*
 * Captures six order fields as strings and, when invoked, forwards them in the same order to the
 * order course handle endpoint, returning a MemberOrderCourseHandle response.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.MemberOrderCourseHandle

internal class HomeViewModelMemberOrderCourseHandleClosure(
    private val courseId: String,
    private val coursewareId: String,
    private val levelId: String,
    private val addressId: String,
    private val payMoney: String,
    private val payType: String,
) : suspend () -> ApiResponse<MemberOrderCourseHandle> {
    /**
     * Every value, payMoney included, is already a string, so no conversion or formatting happens
     * here and the caller decides the exact text sent.
     */
    override suspend fun invoke(): ApiResponse<MemberOrderCourseHandle> =
        apiService.memberOrderCourseHandle(courseId, coursewareId, levelId, addressId, payMoney, payType)
}
