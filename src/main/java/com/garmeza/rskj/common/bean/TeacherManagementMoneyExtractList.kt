package com.garmeza.rskj.common.bean

/**
 * Description:老师提取钱的明细
 */
data class TeacherManagementMoneyExtractList(
    var create_time: String = "",
    var id: Int = 0,
    var member_id: Int = 0,
    var money: String = "",
    var settlement_status: SettlementStatus = SettlementStatus(),
    var type: Type = Type()
)
