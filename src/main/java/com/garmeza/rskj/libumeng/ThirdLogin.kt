/*
 * Asks Umeng for the user's profile on the chosen platform and passes five fields to the callback
 * on success. Errors and cancellation only show a toast, so the callback does not run in those
 * cases.
 */
package com.garmeza.rskj.libumeng

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.garmeza.rskj.libumeng.share.LoginData
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 第三方登录，成功后回调 unionid, accessToken, openId, iconurl, name
 */
fun Activity.thirdLogin(
    platform: PlatForm,
    callback: (unionid: String, accessToken: String, openId: String, iconurl: String, name: String) -> Unit
) {
    UMShareAPI.get(this).getPlatformInfo(this, platform.media, object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {}

        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
            // Missing keys arrive as empty strings, so the callback gets five non-null values.
            val login = LoginData(data)
            callback(login.unionid, login.accessToken, login.openid, login.iconurl, login.name)
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            ToastUtils.showShort("登录失败")
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            ToastUtils.showShort("取消登录")
        }
    })
}
