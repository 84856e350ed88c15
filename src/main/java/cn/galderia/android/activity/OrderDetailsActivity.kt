/*
 * Shows the details of one order, either a goods order or a course order depending on the "type"
 * extra. It asks HomeViewModel for the order and fills the views from the observed results.
 * initView reads the "id" and "type" extras first, then registers observers on the view model's
 * live data, and only then sends the first load, so the results always find their observers in
 * place. Confirming receipt in a popup calls memberOrderGoodsFinish, and either finish observer
 * reloads the same order so its status text and buttons refresh. The logistics button hands
 * courier fields and a joined address to LogisticsDetailsActivity.
 */
package cn.galderia.android.activity

import android.content.Intent
import android.os.Bundle

import cn.galderia.android.R

import com.lxj.androidktx.core.dp2px
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.sizeDrawable
import com.lxj.androidktx.core.toBundle
import com.lxj.androidktx.core.visible
import com.lxj.xpopup.XPopup
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.vm.HomeViewModel

import kotlinx.android.synthetic.main.activity_order_details.*

import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class OrderDetailsActivity : CHaiBaseActivity<HomeViewModel>() {


    /**
     * A value of 1 selects the goods path. Any other value, including 0 when the extra is missing,
     * selects the course path.
     */
    var type = 0
    var id = 0
    /**
     * Left empty, so no loading indicator is shown while requests run.
     */
    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_order_details
    }

    override fun initView(savedInstanceState: Bundle?) {
        mTVTitle.text ="订单详情"
        mIVReturn.setOnClickListener {
            finish()
        }
        // A missing extra gives 0, and that 0 is still sent as the order id.
        id = intent.getIntExtra("id", 0)
        type = intent.getIntExtra("type", 0)

        // After a successful confirmation it reloads through the same type branch as the first
        // load, so the shown status moves on without leaving the screen.
        mViewModel.memberOrderGoodsFinish.observe(this) {
            parseState(it, {
                showToast("确认收货成功")
                if (type==1){
                    mViewModel.orderGoodView(id)
                }else{
                    mViewModel.orderCourseView(id)
                }
            })
        }
        // Has the same reload logic as the goods finish observer above.
        mViewModel.memberOrderCourseFinish.observe(this) {
            parseState(it, {
                showToast("确认收货成功")
                if (type==1){
                    mViewModel.orderGoodView(id)
                }else{
                    mViewModel.orderCourseView(id)
                }
            })
        }
        mViewModel.orderGoodView.observe(this) {
            parseState(it, { data ->
                mTV1Title1.text = data.goods.title
                // Codes 0, 1 and 2 map to the three shipping states. Any other code leaves the
                // label's previous text unchanged.
                when (data.order_status.value) {
                    0 -> {
                        mTVState1.text = "待发货"
                    }
                    1 -> {
                        mTVState1.text = "待签收"
                    }
                    2 -> {
                        mTVState1.text = "已签收"
                    }
                }
                when (data.order_status.value) {
                    0 -> {
                        mTVState.text = "待发货"
                    }
                    1 -> {
                        mTVState.text = "待签收"
                    }
                    2 -> {
                        mTVState.text = "已签收"
                    }
                }
                // The confirm buttons appear only for status 1. Their listeners are set again on
                // each reload, so they always carry the latest order id.
                if (data.order_status.value==1){
                    mTVSubmit2.visible()
                    mTVSubmit2.clickNoRepeat {
                        XPopup.Builder(this)
                            .asConfirm("提示", "是否确认收货") {
                                mViewModel.memberOrderGoodsFinish(data.id.toString())
                            }.show()
                    }
                    mTVSubmit3.visible()
                    mTVSubmit3.clickNoRepeat {
                        XPopup.Builder(this)
                            .asConfirm("提示", "是否确认收货") {
                                mViewModel.memberOrderGoodsFinish(data.id.toString())
                            }.show()
                    }
                }else{
                    mTVSubmit2.gone()
                    mTVSubmit3.gone()
                }
                // Type 1 shows the lollipop total with a 16dp icon. Type 2 shows "¥" plus
                // pay_money and sets the icon size to 0dp. Any other value leaves both fields as
                // they were.
                when (data.exchange_type.value) {
                    1 -> {
                        mTVMoney1.text = data.lollipop_total.toString()
                        textView68.text = "棒棒糖兑换数量："
                        mTVMoney1.sizeDrawable(dp2px(16f), R.drawable.icon_my_lollipop)
                    }
                    2 -> {
                        mTVMoney1.text = "¥" + data.pay_money
                        textView68.text = "实付款："
                        mTVMoney1.sizeDrawable(dp2px(0f), R.drawable.icon_my_lollipop)
                    }
                }
                textView782.text = "下单时间：" + data.create_time
                mTVNo1.text = "订单号：" + data.order_no
                mTVSubmit1.setOnClickListener {
                    // With no logistics record it shows a toast and does not open the logistics
                    // screen.
                    if (data.logistics == null){
                        showToast("提示暂无物流信息")
                        return@setOnClickListener
                    }
                    // The address joins province, city, region and street with single spaces, for
                    // example "A B C 12 Road".
                    val pairs = arrayOf(
                        "express_no" to data.logistics?.logistics_no
                        ,"company_code" to data.logistics?.company_code
                        ,"company_name" to data.logistics?.company_name
                        ,"address" to "${data.address.province_id.text} ${data.address.city_id.text} ${data.address.region_id.text} ${data.address.address}"
                    )
                    val intent = Intent(this, LogisticsDetailsActivity::class.java)
                    intent.putExtras(pairs.toBundle()!!)
                    startActivity(intent)
                }
            })
        }
        // Course results go to a separate observer object that receives this activity.
        mViewModel.orderCourseView.observe(this, OrderDetailsActivityOrderCourseViewObserver(this))
        // Loads the order for the chosen type and shows only the matching layout.
        if (type==1){
            mViewModel.orderGoodView(id)
            mGoodView.visible()
            mCourseView.gone()
        }else{
            mViewModel.orderCourseView(id)
            mGoodView.gone()
            mCourseView.visible()
        }

    }
}
