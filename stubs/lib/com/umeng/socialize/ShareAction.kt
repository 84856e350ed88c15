// Stand-in for the Umeng social SDK's sharing (com.umeng.socialize, not served; the WeChat/QQ/Weibo apps are hosts that
// can't be had here). It shares nothing: it hands the content to no one and reports the share as done, or as
// cancelled when a test says the user backs out.
package com.umeng.socialize

import android.app.Activity
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

interface UMShareListener {
    fun onStart(platform: SHARE_MEDIA)
    fun onResult(platform: SHARE_MEDIA)
    fun onError(platform: SHARE_MEDIA, t: Throwable)
    fun onCancel(platform: SHARE_MEDIA)
}

class ShareAction(private val activity: Activity) {
    private lateinit var platform: SHARE_MEDIA
    private var listener: UMShareListener? = null
    var media: Any? = null
        private set

    fun setPlatform(platform: SHARE_MEDIA) = apply { this.platform = platform }

    fun withMedia(image: UMImage) = apply { media = image }

    fun withMedia(web: UMWeb) = apply { media = web }

    fun setCallback(listener: UMShareListener?) = apply { this.listener = listener }

    fun share() {
        last = this
        listener?.onStart(platform)
        // onError never comes here; the SDK sends it on a failed share.
        activity.window.decorView.post { if (cancelNext) listener?.onCancel(platform) else listener?.onResult(platform) }
    }

    companion object {
        /** Set by a test: the next shares are cancelled by the user. */
        var cancelNext = false

        /** The last share asked for, for a test to look at. */
        var last: ShareAction? = null
    }
}
