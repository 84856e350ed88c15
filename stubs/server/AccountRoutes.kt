// Part of stubs/server, the backend's replacement: sign-in by SMS code or WeChat, registration and the member's profile.
package cn.galderia.server

import com.garmeza.rskj.common.bean.login.Login

fun ApiServer.accountRoutes() {
    fun sendCode(call: Call): Any? {
        val phone = call.param("username")
        if (!phone.matches(Regex("1\\d{10}"))) throw ApiError(422, "请输入正确的手机号")
        store.outbox[phone] = "${(100000..999999).random()}"
        return null
    }

    fun checkCode(call: Call): String {
        val phone = call.param("username")
        if (call.param("sms_code").isEmpty() || store.outbox[phone] != call.param("sms_code")) throw ApiError(422, "验证码错误")
        store.outbox.remove(phone)
        return phone
    }

    fun login(account: Account) = Login(200, 7200, store.signIn(account), "Bearer", store.userInfo(account))

    route("POST", "sms_code", open = true, ::sendCode)
    route("POST", "bind_code", open = true, ::sendCode)

    // a number seen for the first time becomes a new member without a profile (no avatar yet)
    route("POST", "sms_login", open = true) { call ->
        val phone = checkCode(call)
        login(store.byPhone(phone) ?: store.newAccount(phone))
    }

    // a WeChat identity nobody has yet must bind a phone number first (9003); "null" is the phone sign-up's own member
    route("POST", "weixin_login", open = true) { call ->
        val openId = call.param("open_id")
        val account = store.accounts.firstOrNull { openId !in listOf("", "null") && it.open_id == openId }
            ?: if (openId in listOf("", "null")) store.signedIn(call.token) else throw ApiError(9003, "请绑定手机号")
        login(account)
    }

    // a verified number of a member binds the WeChat identity; a new one must register first (2001)
    route("POST", "bind_mobile", open = true) { call ->
        val phone = checkCode(call)
        val account = store.byPhone(phone)?.takeIf { it.avatar.isNotEmpty() }
        if (account == null) {
            store.pendingBinds[call.param("open_id")] = phone
            throw ApiError(2001, "请完善资料")
        }
        account.open_id = call.param("open_id")
        null
    }

    route("POST", "register", open = true) { call ->
        val phone = call.param("username")
        val openId = call.param("open_id")
        val verified = if (openId in listOf("", "null")) call.token.isNotEmpty() && "${store.signedIn(call.token).username}" == phone
        else store.pendingBinds.remove(openId) == phone
        if (!verified) throw ApiError(422, "请先验证手机号")
        val account = store.byPhone(phone) ?: store.newAccount(phone)
        if (openId !in listOf("", "null")) account.open_id = openId
        account.union_id = call.param("union_id")
        store.setProfile(account, call)
        null
    }

    route("POST", "logout") { call -> store.signOut(call.token); null }

    route("GET", "member/archive") { call -> call.member.mineInfo() }

    route("POST", "member/handle") { call -> store.setProfile(call.member, call); null }
}
