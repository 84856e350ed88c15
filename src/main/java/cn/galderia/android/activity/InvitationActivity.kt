/*
 * Shows an invitation page that requests share data from the view model and, once the state parses
 * as success, loads the share picture into two image views and the QR code into a third, and wires
 * the rules dialog and share button. Sharing hides both buttons, renders the share layout to a
 * bitmap and sends it to WeChat through ShareUtil.
 */
package cn.galderia.android.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import cn.galderia.android.R
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.load
import com.lxj.androidktx.core.toBitmap
import com.lxj.androidktx.core.visible
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.share.ShareUtil
import com.garmeza.rskj.common.utils.CacheUtil
import com.garmeza.rskj.common.utils.DialogUtil
import com.garmeza.rskj.common.vm.HomeViewModel
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.activity_invitation.*
import me.hgj.jetpackmvvm.ext.parseState

class InvitationActivity : CHaiBaseActivity<HomeViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        // Click listeners are set only inside the success branch, so the rules and share buttons
        // do nothing until the data arrives.
        mViewModel.commonShareData.observe(this, Observer {
            parseState(it, { result ->
                imageView41.load(result.share_picture)
                imageView54.load(result.share_picture)
                mTVActivityRules.setOnClickListener {
                    DialogUtil.showCommonTipDialog(this, "活动规则", result.share_rule)
                }
                imageView45.load(result.qrcode)
                mTVSubmit.setOnClickListener {
                    share()
                }
            })
        })
        // The request is made after the observer is registered, so the result reaches it.
        mViewModel.commonShareData()
        mTVTitle.text = "邀请分享"
        mShareName.text = "由${CacheUtil.getUser()?.user_info?.nickname}邀请"
        mIVReturn.setOnClickListener {
            finish()
        }
    }

    override fun createObserver() {

    }

    override fun layoutId(): Int {
        return R.layout.activity_invitation
    }

    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }

    override fun onResume() {
        super.onResume()
        // Restores the share button, which the share flow hides and its callback does not show
        // again.
        mTVSubmit.visible()
    }
    //分享图片
    private fun share() {
        // Both buttons are hidden first so they are not drawn into the bitmap captured next.
        mTVActivityRules.gone()
        mTVSubmit.gone()
        // The callback shows only the rules button again and a toast; the share button stays
        // hidden until the next onResume.
        ShareUtil.showPicture(mLLShareBitmap.toBitmap(), SHARE_MEDIA.WEIXIN) {
            mTVActivityRules.visible()
            showToast("分享成功")
        }
    }
}
