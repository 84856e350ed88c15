/*
 * Holds a logistics lookup for one parcel as a suspend function value, capturing the express
 * number and company code.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.LogisticsList

/**
 * 描述：查看物流
 */
internal class HomeViewModelCommonExpressDataClosure(
    private val express_no: String,
    private val company_code: String
) : suspend () -> ApiResponse<LogisticsList> {
    /**
     * Forwards both strings unchanged by name, so express_no and company_code must not be swapped
     * by callers.
     */
    override suspend fun invoke(): ApiResponse<LogisticsList> =
        apiService.commonExpressData(express_no = express_no, company_code = company_code)
}
