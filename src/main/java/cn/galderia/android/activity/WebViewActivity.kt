/*
 * Shows a web page whose address comes in the "url" extra, with a back button and a title bar. The
 * title is filled from the page's own title once loading finishes. launchActivity writes the extra
 * under the same key that initView reads.
 */
package cn.galderia.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.galderia.android.R
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.vm.HomeViewModel
import kotlinx.android.synthetic.main.activity_web_view.*

/**
 * 网页（首页广告的 H5 链接）
 */
class WebViewActivity : CHaiBaseActivity<HomeViewModel>() {

    override fun layoutId(): Int = R.layout.activity_web_view

    override fun initView(savedInstanceState: Bundle?) {
        mIVReturn.setOnClickListener { finish() }
        mWebView.settings.javaScriptEnabled = true
        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                // Runs on every finished load, so the title also follows pages reached from links
                // inside the view.
                mTVTitle.text = view.title
            }
        }
        // A missing extra becomes an empty string rather than null.
        mWebView.loadUrl(intent.getStringExtra("url").orEmpty())
    }

    companion object {
        fun launchActivity(context: Context, url: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", url))
        }
    }
}
