/*
 * Shows a share screen for one production, whose id comes from the "id" intent extra. initView
 * sets up the title and back button and observes two view-model streams. It then starts both
 * loads: the production picture goes into mImageView, and the lollipop reward counts go into two
 * labels. Sharing and saving both capture the mLLShareBit layout as a bitmap. Sharing sends that
 * bitmap to WeChat moments and, on success, reports the share for the same id.
 */
package cn.galderia.android.activity.share

import android.os.Bundle
import androidx.lifecycle.Observer
import cn.galderia.android.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.androidktx.core.load
import com.lxj.androidktx.core.saveToAlbum
import com.lxj.androidktx.core.toBitmap
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.share.ShareUtil
import com.garmeza.rskj.common.vm.HomeViewModel
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.activity_share.*
import me.hgj.jetpackmvvm.ext.parseState

class ShareActivity : CHaiBaseActivity<HomeViewModel>() {

    private var shareId = 0


    /**
     * Empty overrides, so loading-state calls show nothing on this screen.
     */
    override fun dismissLoading() {

    }

    override fun showLoading(message: String) {
    }

    private var mPath: String? = null
    override fun layoutId(): Int {
        return R.layout.activity_share
    }

    override fun initView(savedInstanceState: Bundle?) {
        mTVTitle.text = "分享"

        mIVReturn.setOnClickListener {
            finish()
        }

        // If the extra is absent, the id is 0, and that 0 is used unchanged for both the view
        // request and the share report.
        shareId=intent.getIntExtra("id",0)


        mViewModel.productionView.observe(this, Observer {

            parseState(it, onSuccess = {


                mImageView.load(it.picture)




            })
        })

        mViewModel.commonLollipopData.observe(this, Observer {
            parseState(it, onSuccess = {

                mTVShareLollipopNumber.text = "获得${it.upload_production}个棒棒糖奖励"
                textView46.text = "分享作品，获得${it.share_production}棒棒糖奖励（限1次）"

            })
        })


        mViewModel.memberProductionView(shareId)
        mViewModel.commonLollipopData()



        mTVWechat.setOnClickListener {

            // When storage is already granted, sharing starts at once. Otherwise it starts only
            // from onGranted after the request, and a denial leaves the screen unchanged.
            if (XXPermissions.isGrantedPermission(this@ShareActivity, Permission.Group.STORAGE)) {
                ShareUtil.showPicture(
                    mLLShareBit.toBitmap(),
                    SHARE_MEDIA.WEIXIN_CIRCLE, {
                        showToast("分享成功")
                        mViewModel.memberProductionShare(shareId)
                    }
                )
            } else {

                XXPermissions.with(this)
                    .permission(Permission.Group.STORAGE)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>, all: Boolean) {
                            ShareUtil.showPicture(
                                mLLShareBit.toBitmap(),
                                SHARE_MEDIA.WEIXIN_CIRCLE, {
                                    showToast("分享成功")
                                    mViewModel.memberProductionShare(shareId)
                                }
                            )
                        }

                        override fun onDenied(permissions: List<String>, never: Boolean) {}
                    })
            }


        }

        mTVDownload.setOnClickListener {

            // The capture shows the layout as it is drawn now, so the picture is included only
            // once productionView has loaded it. A null result from saveToAlbum selects the
            // failure toast.
            val saved = mLLShareBit.toBitmap().saveToAlbum()
            showToast(if (saved != null) "保存成功" else "保存失败")
        }


    }
}
