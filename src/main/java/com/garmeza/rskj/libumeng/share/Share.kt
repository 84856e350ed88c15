/*
 * Sends either a bitmap or a web link to one platform through Umeng's ShareAction. Success goes to
 * an optional callback, and failure or cancellation shows a toast.
 */
package com.garmeza.rskj.libumeng.share

import android.app.Activity
import android.graphics.Bitmap
import com.blankj.utilcode.util.ToastUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * 分享：图片分享 image，其余分享 targetUrl 链接
 */
object Share {

    interface ShareCallback {
        /**
         * The default only shows a success toast, and implementers may override it. doShare always
         * passes null for loginData.
         */
        fun onComplete(platform: SHARE_MEDIA, loginData: LoginData?) {
            ToastUtils.showShort("分享成功")
        }
    }

    fun doShare(
        activity: Activity,
        type: ShareType,
        sharePlatform: SHARE_MEDIA,
        title: String? = null,
        content: String? = null,
        targetUrl: String? = null,
        thumbImage: String? = null,
        image: Bitmap? = null,
        shareCallback: ShareCallback? = null
    ) {
        val action = ShareAction(activity).setPlatform(sharePlatform)
        // A Picture share with no bitmap falls through to a link share, as every other type does.
        if (type == ShareType.Picture && image != null) {
            action.withMedia(UMImage(activity, image))
        } else {
            // A null targetUrl becomes an empty link, and a thumbnail is attached only when
            // thumbImage is given.
            action.withMedia(UMWeb(targetUrl.orEmpty()).apply {
                this.title = title
                description = content
                thumb = thumbImage?.let { UMImage(activity, it) }
            })
        }
        action.setCallback(object : UMShareListener {
            override fun onStart(platform: SHARE_MEDIA) {}

            override fun onResult(platform: SHARE_MEDIA) {
                // Without a callback, success passes silently.
                shareCallback?.onComplete(platform, null)
            }

            override fun onError(platform: SHARE_MEDIA, t: Throwable) {
                ToastUtils.showShort("分享失败")
            }

            override fun onCancel(platform: SHARE_MEDIA) {
                ToastUtils.showShort("取消分享")
            }
        }).share()
    }
}
