/*
 * Login screen with phone and WeChat login, both blocked until the agreement toggle is on. WeChat
 * login runs thirdLogin, stores the returned open id, union id, icon URL and name, then calls
 * weixin_login with the open id; on success the user is cached and MainActivity opens. A
 * "register" value on the LiveEventBus channel "key" opens PhoneActivity with those four stored
 * values.
 */
package cn.galderia.android.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import cn.galderia.android.MainActivity
import cn.galderia.android.R
import cn.galderia.android.activity.login.PhoneActivity
import cn.galderia.android.databinding.ActivityLoginBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.androidktx.core.startActivity
import com.garmeza.rskj.common.base.CHaiDBBaseActivity
import com.garmeza.rskj.common.utils.CacheUtil
import com.garmeza.rskj.common.vm.HomeViewModel
import com.garmeza.rskj.libumeng.PlatForm
import com.garmeza.rskj.libumeng.thirdLogin
import kotlinx.android.synthetic.main.activity_login.*
import me.hgj.jetpackmvvm.ext.parseState

class LoginActivity : CHaiDBBaseActivity<HomeViewModel, ActivityLoginBinding>() {

    /**
     * Starts false, so both login buttons only show a toast until the agreement icon is tapped.
     */
    private var isSelect = false
    /**
     * These four fields stay empty strings until the WeChat callback runs, so a register event
     * before that forwards empty values.
     */
    var mOpenId = ""
    var unionId = ""
    var mIconUrl = ""
    var mName = ""

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.weixin_login.observe(this, Observer {
            parseState(it, {
                CacheUtil.setUser(it)
                startActivity<MainActivity>()
            })
        })
        // Any payload type is accepted on this channel; only a value equal to "register" acts.
        LiveEventBus
            .get<Any>("key")
            .observe(this, Observer {
                if (it == "register") {
                    startActivity<PhoneActivity>(
                        "open_id" to mOpenId, "unionId" to unionId,
                        "mIconUrl" to mIconUrl, "mName" to mName
                    )
                }
            })
        mTVPhone.setOnClickListener {
            if (!isSelect) {
                showToast("请先同意协议")
                return@setOnClickListener
            }
            // The phone path opens PhoneActivity with no extras, unlike the register path.
            startActivity<PhoneActivity>()
        }
        mTVWeChat.setOnClickListener {
            if (!isSelect) {
                showToast("请先同意协议")
                return@setOnClickListener
            }
            thirdLogin(PlatForm.TYPE_WX) { unionid, accessToken, openId, iconurl, name ->
                mOpenId = openId
                unionId = unionid
                mIconUrl = iconurl
                mName = name
                mViewModel.weixin_login(openId)
            }
        }
        mCommonAgreementUser.setOnClickListener {
            startActivity<CommonAgreementUserActivity>()
        }
        mIVSelect.setOnClickListener {
            // Each tap flips the flag and swaps the icon to match.
            isSelect = !isSelect
            mIVSelect.setImageResource(
                if (isSelect) {
                    R.drawable.icon_select_true
                } else {
                    R.drawable.icon_login_un_select
                }
            )
        }
    }

    override fun createObserver() {

    }

    override fun layoutId(): Int {
        return R.layout.activity_login
    }

    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }
}
