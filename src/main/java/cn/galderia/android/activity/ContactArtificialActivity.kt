/*
 * Shows customer-service contact details: initView sets the title and back button, then asks the
 * view model for service data. The success branch in createObserver fills in the phone number, the
 * WeChat text and the QR image. It only then wires the call and copy buttons, so tapping them
 * before data arrives does nothing.
 */
package cn.galderia.android.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import cn.galderia.android.R
import com.lxj.androidktx.core.load
import com.lxj.androidktx.util.ClipboardUtils
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.utils.CallUtil
import com.garmeza.rskj.common.vm.HomeViewModel
import kotlinx.android.synthetic.main.activity_contact_artificial.*
import me.hgj.jetpackmvvm.ext.parseState

class ContactArtificialActivity : CHaiBaseActivity<HomeViewModel>() {
    override fun layoutId() = R.layout.activity_contact_artificial

    override fun initView(savedInstanceState: Bundle?) {
        mTVTitle.text = "联系人工"
        mIVReturn.setOnClickListener {
            finish()
        }
        // The result comes back through the commonServiceData LiveData observed in createObserver,
        // not as a return value.
        mViewModel.commonServiceData()
    }

    override fun createObserver() {
        mViewModel.commonServiceData.observe(this, Observer { resultState ->
            parseState(resultState, { result ->
                textView57.text = result.service_mobile
                textView60.text = result.service_wechat
                mIVQrCode.load(result.service_qrcode)
                // Listeners set here capture this result, and each later result replaces them.
                mTVCallPhone.setOnClickListener {
                    CallUtil.callPhone(this, result.service_mobile)
                }
                shapeTextView4.setOnClickListener {
                     ClipboardUtils.copyText(result.service_wechat.toString())
                    showToast("复制成功")
                }
            })


        })
    }

    /**
     * Left empty, so no loading indicator is shown.
     */
    override fun dismissLoading() {
    }

    override fun showLoading(message: String) {
    }

}
