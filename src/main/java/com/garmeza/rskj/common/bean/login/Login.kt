/*
 * Holds a login result: code, token, token type, expires_in and a non-null UserInfo.
 */
package com.garmeza.rskj.common.bean.login

data class Login(
    var code: Int = 0,
    var expires_in: Int = 0,
    var token: String = "",
    var token_type: String = "",
    var user_info: UserInfo = UserInfo()
)
