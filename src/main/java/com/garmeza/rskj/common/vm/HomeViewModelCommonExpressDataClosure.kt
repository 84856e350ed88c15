package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.apiService

/**
 * 描述：查看物流
 */
internal class HomeViewModelCommonExpressDataClosure(
    private val express_no: String,
    private val company_code: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        apiService.commonExpressData(express_no = express_no, company_code = company_code)
}
