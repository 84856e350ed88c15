/*
 * Captures money and alipay account fields, then on each invoke bundles them into a MoneyHandle
 * and submits it through apiService.moneyHandle.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.bean.send.MoneyHandle
import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService

internal class HomeViewModelMoneyHandleClosure(
    private val money: String,
    private val alipay_account: String,
    private val alipay_name: String
) : suspend () -> ApiResponse<Any> {
    /**
     * A fresh MoneyHandle is built on every call, with the three strings in money, account, name
     * order.
     */
    override suspend fun invoke(): ApiResponse<Any> = apiService.moneyHandle(MoneyHandle(money, alipay_account, alipay_name))
}
