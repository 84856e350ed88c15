/*
 * Shows a text page whose title and HTML body come from the view model. The "type" extra picks
 * which request is sent. The observer then puts the returned name in the title and the returned
 * content in the web view.
 */
package cn.galderia.android.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import cn.galderia.android.R
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.vm.HomeViewModel
import kotlinx.android.synthetic.main.activity_common_agreement_user.*
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 用户协议
 */
class CommonAgreementUserActivity : CHaiBaseActivity<HomeViewModel>() {
    /**
     * 0-用户协议 1-关于我们
     */
    private var type = 0

    override fun layoutId(): Int {
        return R.layout.activity_common_agreement_user
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If the extra is missing, the type defaults to 0, the user agreement.
        type = intent.getIntExtra("type",0)
        mIVReturn.setOnClickListener { finish() }
        mViewModel.commonAgreementUser.observe(this, Observer {
            parseState(it) { res ->
                mTVTitle.text = res.name
                // The content string is loaded as HTML markup with a null encoding argument.
                mWebView.loadData(res.content, "text/html", null)
            }
        })
        // A type other than 0 or 1 sends no request, so the title and web view stay unfilled.
        when(type){
            0-> mViewModel.commonAgreementUser()
            1-> mViewModel.commonAgreementAbout()
        }
    }

    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }
}
