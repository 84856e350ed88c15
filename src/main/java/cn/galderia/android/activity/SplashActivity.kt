/*
 * Shows the splash layout for 1000 ms, then opens one of two screens. It opens the login screen
 * when CacheUtil reports no login and the main screen otherwise. It then finishes itself with a
 * fade transition. The loading and observer hooks are empty because this screen loads no data.
 */
package cn.galderia.android.activity

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import cn.galderia.android.MainActivity
import cn.galderia.android.R
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.utils.CacheUtil
import com.garmeza.rskj.common.vm.HomeViewModel

class SplashActivity : CHaiBaseActivity<HomeViewModel>(){
    override fun layoutId(): Int {
        return R.layout.main_splash_activity
    }

    override fun initView(savedInstanceState: Bundle?) {


        findViewById<RelativeLayout>(R.id.mRootView).postDelayed({
            // The activity may already be finishing when the delay ends, for example after the
            // user pressed Back. In that case no next screen is launched.
            if (isFinishing) return@postDelayed
            startLaunch()
            // This runs right after startActivity and finish, so the new screen fades in instead
            // of using the default animation.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }, 1000)


    }

    private fun startLaunch() {
        if (!CacheUtil.isLogin()) {
            startActivity(Intent(this, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish()
    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    override fun createObserver() {
    }
}
