/*
 * Holds total and waiting money with their counts; amounts are strings, counts integers.
 */
package com.garmeza.rskj.common.bean

data class RecruitmentMoneyCenter(
    var id:Int=0,
    var member_id:Int=0,
    var total_money:String="",
    var total_number:Int=0,
    var wait_money:String="",
    var wait_number:Int=0
)
