/*
 * Phone screen that either logs in with an SMS code or, when an open_id came in the intent, binds
 * the phone to that open_id. Each branch picks its request by checking whether open_id is still
 * the string "null". The buttons send view-model requests, and createObserver handles the results:
 * it starts the countdown once a code is sent, and after login it caches the user and opens either
 * the main or the profile-editing screen. A "register" event on the bus also leads to profile
 * editing when an open_id is set; otherwise the screen closes.
 */
package cn.galderia.android.activity.login

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.galderia.android.MainActivity
import cn.galderia.android.R
import cn.galderia.android.util.CountDownTimerUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.androidktx.core.invisible
import com.lxj.androidktx.core.startActivity
import com.lxj.androidktx.widget.ShapeTextView
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.utils.CacheUtil
import com.garmeza.rskj.common.vm.HomeViewModel
import me.hgj.jetpackmvvm.ext.parseState

class PhoneActivity : CHaiBaseActivity<HomeViewModel>(){
    override fun layoutId() = R.layout.activity_phone_login

    lateinit var countDownTimerUtils: CountDownTimerUtils

    var phone = ""

    /**
     * Stays the literal "null" unless the intent carries an id, because a missing extra is null
     * and toString turns it into "null", which the checks below compare against.
     */
    internal var open_id = "null"

    internal var unionId = ""

    internal var mName = ""

    internal var image = ""

    /**
     * Left empty, so loading calls from the base class do nothing on this screen.
     */
    override fun dismissLoading() {

    }

    override fun showLoading(message: String) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.mIVReturn).setOnClickListener {
           finish()
        }

        try {
            open_id = intent.getStringExtra("open_id").toString()
            image = intent.getStringExtra("mIconUrl").toString()
            mName = intent.getStringExtra("mName").toString()
            unionId = intent.getStringExtra("unionId").toString()

            if(open_id !="null"){
                findViewById<TextView>(R.id.textView4).text = "绑定手机号"
                findViewById<TextView>(R.id.textView3).invisible()
            }
        }catch (e: Exception){
        }


        // Created once here; both code observers start it after a successful send.
        countDownTimerUtils = CountDownTimerUtils(findViewById<TextView>(R.id.mTVGetCode))


        findViewById<TextView>(R.id.mTVGetCode).setOnClickListener {
            // This local value shadows the phone field; only the next button updates the field.
            val phone = findViewById<EditText>(R.id.mEdPhoneNumber).text.toString()

            if(phone.isEmpty()){
                showToast("请输入手机号")
                return@setOnClickListener
            }

            if(open_id !="null"){
                mViewModel.bind_code(phone)
            }else{
                mViewModel.sms_code(phone)
            }


        }

        findViewById<ShapeTextView>(R.id.mTVNext).setOnClickListener {

            phone = findViewById<EditText>(R.id.mEdPhoneNumber).text.toString()
            var code = findViewById<EditText>(R.id.mEdCode).text.toString()

            if(open_id !="null"){
                mViewModel.bind_mobile(open_id,phone,code)

            }else{
                mViewModel.sms_login(phone,code)
            }

        }
    }

    override fun createObserver() {
        mViewModel.sms_code.observe(this, Observer { resultState ->
            parseState(resultState, { //请求成功
                countDownTimerUtils.start()
            })
        })

        mViewModel.bind_code.observe(this, Observer { resultState ->
            parseState(resultState, { //请求成功
                countDownTimerUtils.start()
            })
        })


        mViewModel.sms_login.observe(this, Observer { resultState ->
            parseState(resultState, {//请求成功

                CacheUtil.setUser(it)

                // A null user_info gives a null avatar, which passes both checks and opens
                // MainActivity; only an empty or "null" avatar leads to profile editing.
                if(it.user_info?.avatar != "" &&  it.user_info?.avatar != "null"){
                    startActivity<MainActivity>()
                }else{
                    // Passes on the intent values read in initView, plus the phone stored by the
                    // next button.
                    startActivity<EditDataActivity>(
                        "phone" to phone,
                        "mIconUrl" to image,
                        "open_id" to open_id,
                        "unionId" to unionId,
                        "mName" to mName
                    )
                }
            })
        })


        // Tied to this activity's lifecycle; phone here is whatever the next button last stored,
        // or empty if it was never pressed.
        LiveEventBus.get<Any?>("key").observe(this, Observer<Any?> {
            if (it == "register") {
                if(open_id !="null"){
                    startActivity<EditDataActivity>(
                        "phone" to phone,
                        "mIconUrl" to image,
                        "open_id" to open_id,
                        "unionId" to unionId,
                        "mName" to mName
                    )
                }else{
                    showToast("当前用户不存在，请先使用微信登录")
                    finish();
                }
            }
        })
    }

}
