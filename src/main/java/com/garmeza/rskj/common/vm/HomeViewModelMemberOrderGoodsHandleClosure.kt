/*
 * Captures the fields of a goods exchange request, then packs them into a GoodsHandle when
 * invoked, sends it through apiService.memberOrderGoodsHandle and returns a
 * MemberOrderCourseHandle response.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.bean.send.GoodsHandle
import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.MemberOrderCourseHandle

internal class HomeViewModelMemberOrderGoodsHandleClosure(
    private val goods_id: Int,
    private val address_id: String,
    private val exchange_type: Int,
    private val lollipop_total: String,
    private val pay_money: String,
    private val pay_type: String,
) : suspend () -> ApiResponse<MemberOrderCourseHandle> {
    /**
     * goods_id and exchange_type become decimal strings, so 7 is sent as "7". Every argument here
     * is a String, so arguments placed in the wrong order would still compile.
     */
    override suspend fun invoke(): ApiResponse<MemberOrderCourseHandle> = apiService.memberOrderGoodsHandle(
            GoodsHandle(
                goods_id.toString(),
                address_id,
                exchange_type.toString(),
                lollipop_total,
                pay_money,
                pay_type
            )
        )
}
