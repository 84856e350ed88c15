// Stand-in for the Umeng social SDK's third-party sign-in (com.umeng.socialize, not served; a sign-in service that
// can't be had here). It signs nobody in by itself: it answers "cancelled" unless a test has handed it an identity.
package com.umeng.socialize

import android.app.Activity
import android.content.Context
import com.umeng.socialize.bean.SHARE_MEDIA

interface UMAuthListener {
    fun onStart(platform: SHARE_MEDIA)
    fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>)
    fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable)
    fun onCancel(platform: SHARE_MEDIA, action: Int)
}

class UMShareAPI private constructor() {

    fun getPlatformInfo(activity: Activity, platform: SHARE_MEDIA, listener: UMAuthListener) {
        listener.onStart(platform)
        activity.window.decorView.post {
            identity?.let { listener.onComplete(platform, ACTION_GET_INFO, it) } ?: listener.onCancel(platform, ACTION_GET_INFO)
        }
    }

    companion object {
        const val ACTION_GET_INFO = 2

        /** The identity the platform answers with (keys unionid, accessToken, openid, iconurl, name); only a test sets it. */
        var identity: Map<String, String>? = null

        @JvmStatic
        fun get(context: Context) = UMShareAPI()
    }
}
