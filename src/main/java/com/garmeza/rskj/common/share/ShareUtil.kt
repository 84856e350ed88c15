/*
 * Runs the app's share flows on top of Share.doShare. Most methods open an XPopup that hosts a
 * SharePopup on the current top activity. The popup's action lambda receives the chosen platform
 * as `it` and passes it to Share.doShare with that share type's title, link, content and
 * thumbnail. showPicture skips the popup and shares straight to a platform the caller names. Links
 * are built by appending an id to a relative path from WebPath, and the top activity is looked up
 * again at each call.
 */
package com.garmeza.rskj.common.share

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.lxj.xpopup.XPopup
import com.garmeza.rskj.common.dialog.SharePopup
import com.garmeza.rskj.common.vm.HomeViewModel
import com.garmeza.rskj.libumeng.share.LoginData
import com.garmeza.rskj.libumeng.share.Share
import com.garmeza.rskj.libumeng.share.ShareType
import com.umeng.socialize.bean.SHARE_MEDIA

object ShareUtil {
    /**
     * Returns null when mContext is null. Otherwise the model is scoped to that activity's
     * ViewModelStore, so repeated calls with the same activity return the same HomeViewModel
     * instance.
     */
    fun getShareVM(mContext: FragmentActivity?): HomeViewModel? {
        return mContext?.run {
            ViewModelProvider(
                viewModelStore,
                defaultViewModelProviderFactory
            )[HomeViewModel::class.java]
        }
    }

    /**
     * 个人主页分享
     *
     */
    fun showPersonal(
        shareUid: String,
        headerImage: String
    ) {
        // The target link is showPersonalPath plus the uid; for example, uid "42" gives
        // "/share/home.html?shareUid=42". headerImage is used as the thumbnail.
        XPopup.Builder(ActivityUtils.getTopActivity())
            .asCustom(
                SharePopup(
                    ActivityUtils.getTopActivity(),
                    action = {
                        Share.doShare(
                            ActivityUtils.getTopActivity(),
                            ShareType.Personal,
                            it,
                            title = "快来Sup关注吧！",
                            targetUrl = WebPath.showPersonalPath + shareUid,
                            content = "发现一个Sup宝藏玩家，推荐给你～",
                            thumbImage = headerImage
                        )
                    },
                )
            ).show()

    }

    /**
     * 文章分享
     *
     * @param postId 文章ID
     * @param userId 用户ID
     * @param title 文章标题
     * @param nickname 用户呢称
     * @param thumbImage 缩略图
     */
    fun showPost(
        isShowReport:Boolean? = false,
        postId: String? = null,
        userId: String? = null,
        title: String? = null,
        nickname: String? = null,
        thumbImage: String? = null
    ) {
        // Nothing is shown unless postId, title, nickname and userId are all non-null; thumbImage
        // and isShowReport may be null. The post title becomes the share content, and the nickname
        // goes into the share title.
        if (postId != null && title != null && nickname != null && userId != null) {
            // Captured once when the popup opens, whereas Share.doShare looks up the top activity
            // again when a platform is picked.
            val mContext = ActivityUtils.getTopActivity()
            XPopup.Builder(ActivityUtils.getTopActivity())
                .asCustom(
                    SharePopup(
                        ActivityUtils.getTopActivity(), postId, userId,
                        isShowReport,action = {
                            Share.doShare(
                                ActivityUtils.getTopActivity(),
                                ShareType.Plaza,
                                it,
                                title = "$nickname 在SUP的说说，快来围观！",
                                targetUrl = WebPath.sharePostPath + postId,
                                content = title,
                                thumbImage = thumbImage, shareCallback = object : Share.ShareCallback {
                                    // Only onComplete is overridden here, and it runs the
                                    // interface's own onComplete first.
                                    override fun onComplete(
                                        platform: SHARE_MEDIA,
                                        loginData: LoginData?
                                    ) {
                                        super.onComplete(platform, loginData)
                                        if (mContext is FragmentActivity) {

                                        }
                                    }
                                }
                            )
                        },
                    )
                ).show()
        }
    }

    /**
     * 图片分享
     *
     * @param bitmap 图片
     */
    fun showPictureXPopup(bitmap: Bitmap) {
        // Only the share type, the platform and the bitmap are passed, with no title, link or
        // text.
        XPopup.Builder(ActivityUtils.getTopActivity())
            .asCustom(
                SharePopup(
                    ActivityUtils.getTopActivity(),
                    action = {
                        Share.doShare(
                            ActivityUtils.getTopActivity(),
                            ShareType.Picture,
                            it,
                            image = bitmap
                        )
                    },
                )
            ).show()
    }

    /**
     * 图片分享
     *
     * @param bitmap 图片
     */
    fun showPicture(bitmap: Bitmap,sharePlatform: SHARE_MEDIA,action:()->Unit) {
        // No popup is shown here: the bitmap goes straight to sharePlatform. The caller's action
        // runs only from onComplete, the one callback method overridden here.
        Share.doShare(
            ActivityUtils.getTopActivity(),
            ShareType.Picture,
            sharePlatform = sharePlatform,
            image = bitmap, shareCallback = object : Share.ShareCallback {
                override fun onComplete(
                    platform: SHARE_MEDIA,
                    loginData: LoginData?
                ) {
                    super.onComplete(platform, loginData)
                    action()
                }
            }
        )

    }


    /**
     * 链接分享
     *
     * @param url 链接
     * @param title 标题
     * @param text 文本内容
     */
    fun showURL(url: String, title: String, text: String, callback: Share.ShareCallback? = null) {
        // The title argument is passed as the share content and text as the share title. callback
        // may be null and is passed through unchanged.
        XPopup.Builder(ActivityUtils.getTopActivity())
            .asCustom(
                SharePopup(
                    ActivityUtils.getTopActivity(),
                    action = {
                        Share.doShare(
                            ActivityUtils.getTopActivity(),
                            ShareType.URL,
                            it,
                            content = title,
                            targetUrl = url,
                            title = text,
                            shareCallback = callback
                        )
                    },
                )
            ).show()
    }
}
