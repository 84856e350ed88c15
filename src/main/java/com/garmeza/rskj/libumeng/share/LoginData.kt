/*
 * Picks five fields out of a platform's user map and turns each missing key into an empty string.
 */
package com.garmeza.rskj.libumeng.share

/**
 * 第三方平台返回的用户信息
 */
class LoginData(data: Map<String, String>) {
    val unionid = data["unionid"].orEmpty()
    val accessToken = data["accessToken"].orEmpty()
    val openid = data["openid"].orEmpty()
    val iconurl = data["iconurl"].orEmpty()
    val name = data["name"].orEmpty()
}
