/*
 * Shows a dividend screen: it sets up the title bar, asks the view model for bonus data and a
 * money summary, and builds a two-tab pager of bonus fragments. createObserver watches both
 * results. The summary fills four text views with pending and total amounts and counts. The bonus
 * data result attaches the rules dialog to the right-hand title button, which gets its click
 * handler only once that result arrives.
 */
package cn.galderia.android.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import cn.galderia.android.R
import cn.galderia.android.ext.initMagicIndicator
import cn.galderia.android.ext.initViewPager2
import cn.galderia.android.fragment.bonus.BonusFragment
import com.lxj.androidktx.core.visible
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.utils.DialogUtil
import com.garmeza.rskj.common.vm.HomeViewModel
import me.hgj.jetpackmvvm.ext.parseState
import net.lucode.hackware.magicindicator.MagicIndicator

class BonusActivity : CHaiBaseActivity<HomeViewModel>() {
    override fun layoutId(): Int = R.layout.activity_bonus
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.mTVTitle).text = "我的分红"
        findViewById<TextView>(R.id.mTVRight).run {
            visible()
            text = "规则"
        }
        findViewById<ImageView>(R.id.mIVReturn).setOnClickListener {
            finish()
        }
        mViewModel.commonBonusData()
        initUI()
        mViewModel.teacherManagementMoneyCenter()
    }

    override fun createObserver() {
        mViewModel.teacherManagementMoneyCenter.observe(this) { it ->
            parseState(it, { result ->
                findViewById<TextView>(R.id.textView54).text = "¥${result.wait_money}"
                findViewById<TextView>(R.id.textView53).text = "${result.wait_number}"
                findViewById<TextView>(R.id.textView57).text = "¥${result.total_money}"
                findViewById<TextView>(R.id.textView58).text = "${result.total_number}"
            })


        }
        mViewModel.commonBonusData.observe(this) { it ->
            parseState(it, { result ->
                findViewById<TextView>(R.id.mTVRight).setOnClickListener {
                    DialogUtil.showCommonTipDialog(this,"分红规则",
                        result.share_money_rule
                    )
                }
            })


        }
    }

    /**
     * Both loading callbacks are left empty, so this screen shows no loading indicator.
     */
    override fun dismissLoading() {}
    override fun showLoading(message: String) {}

    private fun initUI() {

        // Fragment indexes 0 and 1 line up with the tab labels "收入" and "结算" passed to the
        // indicator below.
        val fragments = arrayListOf<Fragment>(
            BonusFragment.newInstance(0),
            BonusFragment.newInstance(1)

        )
        findViewById<ViewPager2>(R.id.mViewPager).initViewPager2(this, fragments)

        // The indicator is given the same pager that received the fragments, so its two labels
        // describe those two pages.
        findViewById<MagicIndicator>(R.id.magic_indicator).initMagicIndicator(
            findViewById<ViewPager2>(R.id.mViewPager),
            arrayListOf("收入", "结算"), true, 32f
        ) {}
    }
}
