/*
 * Shows a static about screen. It sets the title bar text and closes when the return icon is
 * tapped, with no observers or loading UI.
 */
package cn.galderia.android.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.galderia.android.R
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.vm.HomeViewModel

class AboutActivity : CHaiBaseActivity<HomeViewModel>() {
    override fun createObserver() {

    }

    override fun dismissLoading() {}

    override fun showLoading(message: String) {}

    override fun layoutId(): Int = R.layout.activity_about


    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.mTVTitle).text = "关于绘画教育"
        // Tapping the return icon just finishes the activity, which matches the system back
        // behaviour.
        findViewById<ImageView>(R.id.mIVReturn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
    }


}
