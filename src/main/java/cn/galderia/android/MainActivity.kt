/*
 * Hosts the main navigation screen and handles app-wide events. A "logout" message on the
 * LiveEventBus channel "key" clears the cached user, opens LoginActivity and closes every other
 * activity. A back press first goes up the navigation stack. Only on mainfragment does it fall
 * through to a two-press exit timed by exitTime.
 */
package cn.galderia.android

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.navigation.Navigation
import cn.galderia.android.activity.LoginActivity
import cn.galderia.android.databinding.ActivityMainBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garmeza.rskj.common.base.CHaiDBBaseActivity
import com.garmeza.rskj.common.utils.CacheUtil
import com.garmeza.rskj.common.vm.HomeViewModel

class MainActivity : CHaiDBBaseActivity<HomeViewModel, ActivityMainBinding>() {

    /**
     * 上一次点击返回键时的毫秒值
     */
    var exitTime: Long = 0

    override fun layoutId(): Int = R.layout.activity_main
    override fun showLoading(message: String) {}
    override fun dismissLoading() {}

    override fun initView(savedInstanceState: Bundle?) {

        // The observer is registered with this activity as its lifecycle owner, so it is tied to
        // this screen's lifecycle.
        LiveEventBus.get<Any>("key").observe(this) {
            if (it == "logout") {
                // The cached user is cleared before navigating, so the login screen opens with no
                // stored user.
                CacheUtil.setUser(null)

                val intent = Intent(this, LoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                // This runs after startActivity, so the new login screen is kept while the rest of
                // the stack, this activity included, is finished.
                ActivityUtils.finishOtherActivities(LoginActivity::class.java)
            }
            if (it == "course"){

            }
        }

        // The callback is registered enabled and owned by this activity, so it takes over the
        // default back behaviour.
        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val controller = Navigation.findNavController(this@MainActivity, R.id.host_fragment)
                // Any destination other than mainfragment is popped instead of leaving the app.
                if (controller.currentDestination != null && controller.currentDestination!!.id != R.id.mainfragment) {
                    controller.navigateUp()
                } else {
                    //判断两次点击的间隔，如果大于2000，则不退出程序
                    if (System.currentTimeMillis() - exitTime > 2000) {
                        ToastUtils.showShort("再按一次退出程序")
                        // Because exitTime starts at 0, the first press always shows the toast. A
                        // second press 1500 ms later finishes, while one 2500 ms later only shows
                        // the toast again.
                        exitTime = System.currentTimeMillis()
                    } else {
                        finish()
                    }
                }

            }
        })

    }

    override fun createObserver() {

    }


}
