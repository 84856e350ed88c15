/*
 * Lets the user request a cash withdrawal: it shows the cached balance, refills the account and
 * name fields from per-user preferences, and sends amount, account and name to the view model on
 * submit. The observer set up in createObserver reacts to the view model's moneyHandle result by
 * showing a toast and closing the screen on success.
 */
package cn.galderia.android.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.galderia.android.R
import com.luck.picture.lib.tools.SPUtils
import com.lxj.androidktx.widget.ShapeTextView
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.utils.CacheUtil
import com.garmeza.rskj.common.vm.HomeViewModel
import me.hgj.jetpackmvvm.ext.parseState

class WithdrawalActivity : CHaiBaseActivity<HomeViewModel>() {
    override fun layoutId(): Int {
        return R.layout.activity_withdrawal
    }

    /**
     * Only a success callback is given to parseState, so this observer handles just the successful
     * result.
     */
    override fun createObserver() {
        mViewModel.moneyHandle.observe(this, Observer {
            parseState(it, {
                showToast("成功")
                finish()
            })
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.mIVReturn).setOnClickListener { finish() }
        // If no balance has been stored, the text reads "0".
        findViewById<TextView>(R.id.textView38).text =
            "可用余额" + SPUtils.getInstance().getString("red_envelope", "0") + "元"
        // Restore the account and name last entered by this user
        findViewById<EditText>(R.id.editText).setText(
            SPUtils.getInstance().getString("${CacheUtil.getUserId()}WithdrawalActivityEditText", "")
        )
        findViewById<EditText>(R.id.mEDName).setText(
            SPUtils.getInstance().getString("${CacheUtil.getUserId()}WithdrawalActivityEDName", "")
        )
        // Both fields are saved before the request is sent, so the entries are kept whether or not
        // the withdrawal succeeds.
        findViewById<ShapeTextView>(R.id.mTVSubmit).setOnClickListener {
            SPUtils.getInstance()
                .put("${CacheUtil.getUserId()}WithdrawalActivityEditText", findViewById<EditText>(R.id.editText).text.toString())
            SPUtils.getInstance()
                .put("${CacheUtil.getUserId()}WithdrawalActivityEDName", findViewById<EditText>(R.id.mEDName).text.toString())
            // The amount is passed as raw text; it is not parsed or checked here.
            moneyHandle(
                findViewById<EditText>(R.id.mTVNumber).text.toString(),
                findViewById<EditText>(R.id.editText).text.toString(),
                findViewById<EditText>(R.id.mEDName).text.toString()
            )
        }
    }

    private fun moneyHandle(money: String, alipay_account: String, alipay_name: String) {
        mViewModel.moneyHandle(money, alipay_account, alipay_name)
    }

    /**
     * The empty loading overrides mean no loading indicator appears while the request runs.
     */
    override fun dismissLoading() {}

    override fun showLoading(message: String) {}

}
