/*
 * Bottom sheet that lets the user pick where to share. Each of the four target views passes its
 * SHARE_MEDIA value to the caller's action and then closes the sheet, while cancel only closes it.
 * Every tap goes through clickNoRepeat.
 */
package com.garmeza.rskj.common.dialog

import android.content.Context
import android.view.View

import com.lxj.xpopup.core.BottomPopupView
import com.garmeza.rskj.common.R
import com.umeng.socialize.bean.SHARE_MEDIA

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

/**分享操作弹窗*/
class SharePopup(
    context: Context,
    var postId: String? = null,
    var userId: String? = null,
    var isShowReport: Boolean? = false,
    var action: (SHARE_MEDIA) -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout._ktx_share_popup

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tvCancel).clickNoRepeat {
            dismiss()
        }
        findViewById<View>(R.id.tvWxFriend).clickNoRepeat {
            // The action runs before dismiss, so the caller gets the platform while the sheet is
            // still showing.
            action.invoke(SHARE_MEDIA.WEIXIN)
            dismiss()
        }
        findViewById<View>(R.id.tvWxCircle).clickNoRepeat {
            action.invoke(SHARE_MEDIA.WEIXIN_CIRCLE)
            dismiss()
        }
        findViewById<View>(R.id.tvQQ).clickNoRepeat {
            action.invoke(SHARE_MEDIA.QQ)
            dismiss()
        }
        findViewById<View>(R.id.tvSina).clickNoRepeat {
            action.invoke(SHARE_MEDIA.SINA)
            dismiss()
        }
    }
}
