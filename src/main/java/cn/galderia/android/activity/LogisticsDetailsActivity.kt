/*
 * Shows the tracking history of one shipment. It asks HomeViewModel for tracking data using the
 * express number and company code from the intent. When the data arrives, it fills a vertical
 * list: the first row is the delivery address, followed by the returned tracking entries. The
 * delivered flag set on arrival decides which status icon the list's second row shows.
 */
package cn.galderia.android.activity

import android.os.Bundle
import android.widget.ImageView
import cn.galderia.android.R
import com.lxj.androidktx.core.addAllData
import com.lxj.androidktx.core.addData
import com.lxj.androidktx.core.bindData
import com.lxj.androidktx.core.vertical
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.bean.LogisticsListData
import com.garmeza.rskj.common.vm.HomeViewModel
import kotlinx.android.synthetic.main.activity_logistics_details.*
import me.hgj.jetpackmvvm.ext.parseState

class LogisticsDetailsActivity: CHaiBaseActivity<HomeViewModel>() {

    // true once the shipment has been delivered (state "3")
    var isOk = false

    override fun initView(savedInstanceState: Bundle?) {
        mTVTitle.text = "物流详情"
        mIVReturn.setOnClickListener { finish() }
        mViewModel.commonExpressData.observe(this) {
            parseState(it) { result ->
                mTVTop.text = "${intent.getStringExtra("company_name")}:${result.nu}"
                // Set before any rows are added, so the binder reads the current value when it
                // draws position 1.
                isOk = result.state == "3"
                // The address row is added first, at position 0, so the tracking entries start at
                // position 1. The address extra fills both of this row's text arguments.
                mRecycler.addData(LogisticsListData("收货地址", intent.getStringExtra("address"), intent.getStringExtra("address")))
                mRecycler.addAllData(result.data)
            }
        }
        // Requests tracking data with the express-number and company-code extras. The result
        // arrives through the observer registered above.
        mViewModel.commonExpressData(intent.getStringExtra("express_no"),intent.getStringExtra("company_code"))
        initRecycler()
    }




    private fun initRecycler() {
        mRecycler.vertical()
        // Only position 1, the first tracking entry after the address row, can show the selected
        // icon, and only when isOk is true. Every other row gets the unselected icon.
        mRecycler.bindData(arrayListOf<LogisticsListData>(), R.layout.item_logistics) { itemView, dto, position ->
            if(position != 1)itemView?.getView<ImageView>(R.id.mIVState)?.setImageResource(R.drawable.icon_logistics_select_un)
            else  {
                if(isOk)itemView?.getView<ImageView>(R.id.mIVState)?.setImageResource(R.drawable.icon_logistics_select)
                else itemView?.getView<ImageView>(R.id.mIVState)?.setImageResource(R.drawable.icon_logistics_select_un)
            }
            itemView?.setText(R.id.mTVDescribe,dto.context)
            itemView?.setText(R.id.mTVTime,dto.time.toString())
        }
    }

    /**
     * Empty overrides, so this screen shows no loading indicator.
     */
    override fun dismissLoading() {  }

    override fun layoutId(): Int = R.layout.activity_logistics_details

    override fun showLoading(message: String) {  }
}
