/*
 * Links order and member ids to a company and logistics number; the status defaults to a newly
 * built LogisticsStatus.
 */
package com.garmeza.rskj.common.bean

data class Logistics(
    var company_name: String = "",
    var create_time: String = "",
    var id: Int = 0,
    var logistics_no: String = "",
    var company_code: String = "",
    var logistics_status: LogisticsStatus = LogisticsStatus(),
    var member_id: Int = 0,
    var order_id: Int = 0
)
