/*
 * Shows the user's orders in two swipeable tabs, course orders and mall orders, each an
 * OrderFragment created with index 0 or 1. initView sets the title and the back button, then calls
 * initUI, which builds the pager and binds the indicator to it. No observers are registered, and
 * the loading hooks do nothing.
 */
package cn.galderia.android.activity

import android.os.Bundle

import cn.galderia.android.R
import cn.galderia.android.ext.initMagicIndicator
import cn.galderia.android.ext.initViewPager2
import cn.galderia.android.fragment.OrderFragment

import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.vm.HomeViewModel

import kotlinx.android.synthetic.main.activity_order.*

/**
 * 功能描述 订单页面
 */
class OrderActivity : CHaiBaseActivity<HomeViewModel>() {

    override fun createObserver() {

    }

    override fun dismissLoading() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_order
    }

    override fun initView(savedInstanceState: Bundle?) {
        mTVTitle.text = "我的订单"
        mIVReturn.setOnClickListener {
            finish()
        }
        initUI()
    }

    private fun initUI() {
        mViewPager.initViewPager2(
            this, fragments = arrayListOf(
                OrderFragment.newInstance(0),
                OrderFragment.newInstance(1)
            )
        )
        magic_indicator.initMagicIndicator(mViewPager, arrayListOf("课程订单", "商城订单"), isShareIndicator = true) {

        }
    }



    override fun showLoading(message: String) {
    }


}
