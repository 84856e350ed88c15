/*
 * Shows a confirm-order screen and submits the order with a chosen address and payment method.
 * initView reads the intent extras, sets up the views for the order type and asks the view model
 * for the default address. The submit button needs address_id, which comes from the address picker
 * through onActivityResult. With an empty orderId the button creates a type-0 order; otherwise it
 * changes the existing order. createObserver wires the view-model and PayVM results, and a
 * successful payment closes this screen and opens PaySuccessActivity.
 */
package cn.galderia.android.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import cn.galderia.android.R
import com.google.gson.Gson
import com.lxj.androidktx.core.dp2px
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.sizeDrawable
import com.lxj.androidktx.core.startActivity
import com.lxj.androidktx.core.visible
import com.lxj.androidktx.pay.PayVM
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.bean.Address
import com.garmeza.rskj.common.vm.HomeViewModel
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class ConfirmOrderActivity : CHaiBaseActivity<HomeViewModel>() {
    /**
     * Missing extra gives 0; for any type other than 0 it is sent to goodsView.
     */
    var id = 0
    /**
     * Picks the setup branch: 0 reads course fields, 1 uses the lollipop icon and hides the second
     * payment option, anything else loads goods with a currency unit.
     */
    var type = 0
    override fun layoutId(): Int {
        return R.layout.activity_confirm_order
    }

    override fun initView(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 0)
        id = intent.getIntExtra("id", 0)
        // getStringExtra returns null when an extra is absent, so !! throws and the empty catch
        // keeps the defaults. If orderId is present but pay_type is missing, orderId is set and
        // pay_type stays "2".
        try {
            orderId = intent.getStringExtra("orderId")!!
            pay_type = intent.getStringExtra("pay_type")!!
            // The two icons mirror pay_type: "1" highlights imageView21, any other value
            // highlights imageView19.
            if (pay_type == "1") {
                findViewById<ImageView>(R.id.imageView19).setImageResource(R.drawable.icon_select_un)
                findViewById<ImageView>(R.id.imageView21).setImageResource(R.drawable.icon_select)
            } else {
                findViewById<ImageView>(R.id.imageView19).setImageResource(R.drawable.icon_select)
                findViewById<ImageView>(R.id.imageView21).setImageResource(R.drawable.icon_select_un)
            }
        } catch (e: Exception) {
        }
        // The result arrives through the memberAddressDefault observer registered in
        // createObserver.
        mViewModel.memberAddressDefault();
        // Both address panels open the same picker with request code 1.
        findViewById<ConstraintLayout>(R.id.mCLSelectAddress1).clickNoRepeat {
            val intent = Intent(this@ConfirmOrderActivity, ShippingAddressActivity::class.java)
            intent.putExtra("type", 1)
            startActivityForResult(intent, 1)
        }
        when (type) {
            0 -> {
                // This block has no catch, so a missing extra throws out of initView.
                course_id = intent.getStringExtra("course_id")!!
                level_id = intent.getStringExtra("level_id")!!
                pay_money = intent.getStringExtra("pay_money")!!
                courseware_id = intent.getStringExtra("courseware_id")!!
                findViewById<TextView>(R.id.textView26).text = pay_money
                findViewById<TextView>(R.id.mTVBottomMoney).text = pay_money
            }
            1 -> {
                findViewById<ImageView>(R.id.imageView18).setImageResource(R.drawable.icon_my_lollipop)
                findViewById<ImageView>(R.id.imageView20).gone()
                findViewById<TextView>(R.id.textView28).gone()
                // With imageView21 gone and imageView19 ignoring clicks for type 1, pay_type keeps
                // its initial value for this type.
                findViewById<ImageView>(R.id.imageView21).gone()
                findViewById<View>(R.id.view7).gone()
                findViewById<TextView>(R.id.textView27).text = "棒棒糖"
                mViewModel.goodsView(id)
                findViewById<TextView>(R.id.mTVUnit).gone()
                // The unit shows only the lollipop drawable at 16dp, with no text.
                findViewById<TextView>(R.id.mTVUnit1).text = ""
                findViewById<TextView>(R.id.mTVUnit1).sizeDrawable(dp2px(16f), R.drawable.icon_my_lollipop)
                findViewById<TextView>(R.id.textView26).sizeDrawable(dp2px(16f), R.drawable.icon_my_lollipop)
            }
            else -> {
                mViewModel.goodsView(id)
                findViewById<TextView>(R.id.mTVUnit).visible()
                findViewById<TextView>(R.id.mTVUnit1).text = "¥"
                // The ¥ text is shown with the drawable sized by dp2px(0f).
                findViewById<TextView>(R.id.mTVUnit1).sizeDrawable(dp2px(0f), R.drawable.icon_my_lollipop)
            }
        }
        try {
            // Optional; if absent, mTVClassName keeps its layout text.
            val name = intent.getStringExtra("name")!!
            findViewById<TextView>(R.id.mTVClassName).text = name
        } catch (e: Exception) {
        }
        findViewById<ConstraintLayout>(R.id.mCLSelectAddress).clickNoRepeat {
            val intent = Intent(this@ConfirmOrderActivity, ShippingAddressActivity::class.java)
            intent.putExtra("type", 1)
            startActivityForResult(intent, 1)
        }
        findViewById<TextView>(R.id.mTVTitle).text = "确认订单"
        findViewById<ImageView>(R.id.mIVReturn).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.mTVSubmit).clickNoRepeat {
            // The literal "null" also counts as unset. Kotlin turns a null id into that string in
            // onActivityResult.
            if (address_id == "" || address_id == "null") {
                showToast("请选择地址")
            } else {
                if (orderId == "") {
                    // Only type 0 sends a create request; other types with an empty orderId do
                    // nothing on submit.
                    when (type) {
                        0 -> {
                            mViewModel.memberOrderCourseHandle(
                                course_id, courseware_id, level_id, address_id, pay_money, pay_type
                            )
                        }
                    }
                } else {
                    // An existing order gets only its address and pay type changed.
                    mViewModel.memberOrderCourseChange(orderId, address_id, pay_type);
                }
            }
        }
        findViewById<ImageView>(R.id.imageView19).setOnClickListener {
            // imageView19 sets pay_type "2", but not for type 1.
            if(type!=1) {
                pay_type = "2"
                findViewById<ImageView>(R.id.imageView19).setImageResource(R.drawable.icon_select)
                findViewById<ImageView>(R.id.imageView21).setImageResource(R.drawable.icon_select_un)
            }
        }
        findViewById<ImageView>(R.id.imageView21).setOnClickListener {
                // No type check here, because for type 1 this icon is hidden.
                pay_type = "1"
                findViewById<ImageView>(R.id.imageView19).setImageResource(R.drawable.icon_select_un)
                findViewById<ImageView>(R.id.imageView21).setImageResource(R.drawable.icon_select)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * These initializers run when the object is built, before onCreate calls initView, so their
     * place below initView does not matter.
     */
    var orderId = ""
    var address_id = ""
    var course_id = ""
    var courseware_id = ""
    var level_id = ""
    var pay_money = ""
    /**
     * The default "2" matches imageView19 being the selected icon.
     */
    var pay_type = "2"
    override fun createObserver() {
        mViewModel.memberAddressDefault.observe(this, ConfirmOrderActivityMemberAddressDefaultObserver(this))
        PayVM.aliPayData.observe(this, Observer {
            // Alipay counts only a successful result. finish() runs before startActivity, and the
            // new screen still opens.
            if (it.isSuccess()) {
                finish()
                // Type 0 passes course_id as an Int, so a non-numeric course_id throws here. Other
                // types pass the name extra as title, which may be null.
                if (type == 0)
                    startActivity<PaySuccessActivity>(
                        bundle = arrayOf(
                            "type" to type,
                            "id" to course_id.toInt()
                        )
                    )
                else
                    startActivity<PaySuccessActivity>(
                        bundle = arrayOf(
                            "type" to type,
                            "title" to this.intent.getStringExtra("name")
                        )
                    )
            }
        })
        PayVM.wxPayData.observe(this, Observer {
            // For WeChat, any non-null value counts as success.
            if (it != null) {
                finish()
                if (type == 0)
                    startActivity<PaySuccessActivity>(
                        bundle = arrayOf(
                            "type" to type,
                            "id" to course_id.toInt()
                        )
                    )
                else
                    startActivity<PaySuccessActivity>(
                        bundle = arrayOf(
                            "type" to type,
                            "title" to this.intent.getStringExtra("name")
                        )
                    )
            }
        })
        // Each observer gets this activity to act on the result.
        mViewModel.memberOrderCoursePay.observe(this, ConfirmOrderActivityMemberOrderCoursePayObserver(this))
        mViewModel.memberOrderCoursePayString.observe(this, ConfirmOrderActivityMemberOrderCoursePayStringObserver(this))
        mViewModel.memberOrderGoodsPay.observe(this, ConfirmOrderActivityMemberOrderGoodsPayObserver(this))
        mViewModel.memberOrderGoodsPayString.observe(this, ConfirmOrderActivityMemberOrderGoodsPayStringObserver(this))
        mViewModel.memberOrderCourseHandle.observe(this, ConfirmOrderActivityMemberOrderCourseHandleObserver(this))
        mViewModel.memberOrderGoodsPayLollipop.observe(this, ConfirmOrderActivityMemberOrderGoodsPayLollipopObserver(this))
        mViewModel.memberOrderGoodsHandle.observe(this, ConfirmOrderActivityMemberOrderGoodsHandleObserver(this))
        mViewModel.memberOrderGoodsChange.observe(this, ConfirmOrderActivityMemberOrderGoodsChangeObserver(this))
        mViewModel.memberOrderCourseChange.observe(this, ConfirmOrderActivityMemberOrderCourseChangeObserver(this))
        mViewModel.goodView.observe(this, ConfirmOrderActivityGoodViewObserver(this))
    }

    /**
     * Empty, so no loading UI is shown for view-model requests.
     */
    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    /**
     * requestCode and resultCode are not checked. If the picker closes without data,
     * fromJson(null) returns null, result!! throws and the catch leaves the current address
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            val gson = Gson()
            val result: Address? =
                gson.fromJson(data?.extras?.getString("data"), Address::class.java)
            address_id = result!!.id.toString()
            // Swaps the empty picker panel for the filled address panel.
            findViewById<ConstraintLayout>(R.id.mCLSelectAddress1).gone()
            findViewById<ConstraintLayout>(R.id.mCLSelectAddress).visible()
            findViewById<TextView>(R.id.mTVName).text = result.name + " " + result.mobile
            // String plus null gives "null", so a missing province, city or region shows as the
            // text "null" in the address line.
            findViewById<TextView>(R.id.textView25).text =
                result.province_id?.text + result.city_id?.text + result.region_id?.text + result.address
        } catch (e: Exception) {
        }
    }
}
