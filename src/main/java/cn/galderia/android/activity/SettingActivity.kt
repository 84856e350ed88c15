/*
 * Settings screen that shows the cached user's username, the total cache size and the app version.
 * It handles cache clearing, opening the agreement page and logout. Clearing deletes the cache at
 * once, but the shown size is refreshed only after a 2-second delay through handler and runnable;
 * onDestroy cancels that refresh.
 */
package cn.galderia.android.activity

import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.galderia.android.R
import cn.galderia.android.util.DataClearUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.lxj.androidktx.core.startActivity
import com.lxj.androidktx.widget.ShapeTextView
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.utils.CacheUtil
import com.garmeza.rskj.common.vm.HomeViewModel

//我的-我的设置页面
class SettingActivity : CHaiBaseActivity<HomeViewModel>() {


    /**
     * Created with the thread that builds the activity. clear, runnable and onDestroy all use it
     * to schedule or cancel the delayed refresh.
     */
    var handler = Handler()


    override fun layoutId(): Int {
        return R.layout.activity_setting
    }


    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.mTVTitle).text = "设置"
        findViewById<ImageView>(R.id.mIVReturn).setOnClickListener {
            finish()
        }
        initUI()
        initListener()
    }

    private fun initUI() {
        // If no user is cached, the null chain's toString yields the text "null".
        findViewById<TextView>(R.id.tv2222).text = CacheUtil.getUser()?.user_info?.username.toString()
        findViewById<TextView>(R.id.tv3333).text = DataClearUtil.getTotalCacheSize(this).toString() //显示缓存总大小
        findViewById<TextView>(R.id.tv4444).text = "v" + AppUtils.getAppVersionName()
    }

    private fun initListener() {
        findViewById<ConstraintLayout>(R.id.mCL1).setOnClickListener {

        }
        findViewById<ConstraintLayout>(R.id.mCL2).setOnClickListener {

        }
        findViewById<ConstraintLayout>(R.id.mCL3).setOnClickListener {
            clear()
        }
        findViewById<ConstraintLayout>(R.id.mCL4).setOnClickListener {
            startActivity<CommonAgreementUserActivity>("type" to 1)
        }
        // Logout: clears the stored user, opens LoginActivity, then finishes every other activity
        // so Back cannot return here.
        findViewById<ShapeTextView>(R.id.tv555).setOnClickListener {
            CacheUtil.setUser(null)
            startActivity<LoginActivity>()
            ActivityUtils.finishOtherActivities(LoginActivity::class.java)
        }
    }


    private var cacheSize: String? = null
    private fun clear() {
        showToast("缓存清理中...")
        // The size is read before cleaning so the later toast reports the amount removed.
        cacheSize = DataClearUtil.getTotalCacheSize(this)
        showLoading()
        DataClearUtil.cleanAllCache(this)
        // After 2000 ms, runnable refreshes the label; each further click queues another run.
        handler.postDelayed(runnable, 2000)
    }

    var runnable: Runnable = object : Runnable {
        override fun run() {
            dismissLoading()
            showToast("清除$cacheSize"+"缓存")
            findViewById<TextView>(R.id.tv3333).text = DataClearUtil.getTotalCacheSize(this@SettingActivity).toString() //显示缓存总大小
            handler.removeCallbacks(this)
        }
    }


    override fun createObserver() {

    }

    /**
     * Drops any pending refresh so it cannot touch views after the activity is destroyed.
     */
    override fun onDestroy() {
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }


}
