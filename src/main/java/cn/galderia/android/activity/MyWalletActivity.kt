/*
 * Shows either the red envelope wallet (type 0) or the lollipop balance (any other type), chosen
 * from the "type" intent extra. initView reads the type, then builds the two-tab pager, the title
 * texts and the rules icon for that mode, and requests member info. When that info arrives,
 * createObserver fills in the balance and sets what the submit button does. The two rules
 * observers show a tip dialog with the returned rule text. onResume asks for member info again on
 * every resume after the first, so the balance is refreshed when the user comes back from another
 * screen.
 */
package cn.galderia.android.activity

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer

import cn.galderia.android.R
import cn.galderia.android.ext.initMagicIndicator
import cn.galderia.android.ext.initViewPager2
import cn.galderia.android.fragment.WalletFragment

import com.blankj.utilcode.util.SizeUtils
import com.lxj.androidktx.core.sizeDrawable
import com.luck.picture.lib.tools.SPUtils
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.utils.DialogUtil
import com.garmeza.rskj.common.vm.HomeViewModel

import kotlinx.android.synthetic.main.activity_my_red_packet.*

import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

/**
 * 我的红包/我的棒棒糖；
 * 通过获取传递过来的type，跳转不同的页面
 */
class MyWalletActivity : CHaiBaseActivity<HomeViewModel>() {

    /**
     * Stays true until the first onResume has run, so that resume does not repeat the request
     * initView already made.
     */
    private var isOne = true

    //页面类型，0为我的红包，其他为我的棒棒糖；
    var type: Int = 0

    override fun layoutId(): Int {
        return R.layout.activity_my_red_packet
    }

    override fun dismissLoading() {
    }

    override fun showLoading(message: String) {
    }

    override fun createObserver() {
        //返回个人信息
        mViewModel.mineInfo.observe(this, Observer { resultState ->
            parseState(resultState, {
                if (type == 0) {    //type=0  显示红包数额
                    // The red envelope balance is saved as a string under "red_envelope" in
                    // SPUtils each time member info arrives.
                    SPUtils.getInstance().put("red_envelope", it.asset?.red_envelope.toString())
                    mTVNumber.text = "¥" + it.asset?.red_envelope
                    // The listener is set again on every result; in red mode, submit opens
                    // WithdrawalActivity.
                    mTVSubmit.setOnClickListener {
                        val intent = Intent(this@MyWalletActivity, WithdrawalActivity::class.java)
                        startActivity(intent)
                    }
                } else {
                    mTVNumber.text = it.asset?.lollipop.toString()  //棒棒糖数量
                    // In lollipop mode the listener is empty, so the exchange button does nothing
                    // here.
                    mTVSubmit.setOnClickListener {
                    }
                }

            })
        })
    }

    override fun onResume() {
        super.onResume()
        if (!isOne) {
            mViewModel.memberArchive()
        }
        isOne = false
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Defaults to 0, which means red mode, when the extra is missing. It must be read before
        // the UI is built, because the fragments are created with it.
        type = intent.getIntExtra("type", 0)
        //通用规则：棒棒糖规则、提现规则
        mViewModel.commonLollipopData.observe(this, Observer {
            parseState(it, {
                DialogUtil.showCommonTipDialog(this,"规则",it.lollipop_rule)
            })
        })

        mViewModel.commonRedenvelopeData.observe(this, Observer {
            parseState(it, {
                DialogUtil.showCommonTipDialog(this,"规则",it.withdrawal_rule)
            })
        })


        if (type == 0) {
            showRed()
            //提现规则
            imageView30.clickNoRepeat {
                mViewModel.commonRedenvelopeData()
            }
        } else {
            showLollipopUI()
            //棒棒糖规则
            imageView30.clickNoRepeat {
                mViewModel.commonLollipopData()
            }
        }
        mViewModel.memberArchive()
        mIVReturn.setOnClickListener { finish() }
    }

    //展示棒棒糖UI
    private fun showLollipopUI() {
        initLollipopUI()
        mTVTitle.text = "我的棒棒糖"
        mTVType.text = "我的棒棒糖"
        mTVSubmit.text = "兑换商品"
        mTVNumber.sizeDrawable(
            SizeUtils.dp2px(26f),
            R.drawable.icon_my_lollipop
        )
    }

    //展示红包UI
    private fun showRed() {
        initRedUI()
        mTVTitle.text = ""
        mTVType.text = "我的钱包"
        mTVSubmit.text = "立即提现"

    }

    private fun initLollipopUI() {
        // Both tabs get the same type; the second argument, 0 or 1, picks the tab.
        mViewPager.initViewPager2(
            this, fragments = arrayListOf(
                WalletFragment.newInstance(type, 0),
                WalletFragment.newInstance(type, 1)
            )
        )
        magic_indicator.initMagicIndicator(mViewPager, arrayListOf("获取", "支出"), isShareIndicator = false) {

        }
    }

    private fun initRedUI() {
        mViewPager.initViewPager2(
            this, fragments = arrayListOf(
                WalletFragment.newInstance(type, 0),
                WalletFragment.newInstance(type, 1)
            )
        )
        magic_indicator.initMagicIndicator(mViewPager, arrayListOf("收入", "提现"), isShareIndicator = false) {
        }
    }
}
