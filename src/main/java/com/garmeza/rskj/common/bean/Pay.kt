/*
 * Carries payment request parameters in one flat mutable class, including a nested BizContent.
 */
package com.garmeza.rskj.common.bean

/**
 * `package` needs backticks because package is a Kotlin keyword; every field defaults to an empty
 * string or an empty BizContent.
 */
data class Pay(
	var appid: String = "",
	var noncestr: String = "",
	var `package`: String = "",
	var partnerid: String = "",
	var prepayid: String = "",
	var sign: String = "",
	var timestamp: String = "",
	var app_id: String = "",
	var biz_content: BizContent = BizContent(),
	var charset: String = "",
	var format: String = "",
	var method: String = "",
	var notify_url: String = "",
	var sign_type: String = "",
	var version: String = ""
)
