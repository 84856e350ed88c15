/*
 * A form for adding or editing a shipping address. When type is 1, the intent's "data" JSON is
 * parsed into an Address and used to prefill the fields through setData. The region picker reports
 * display names and ids through two separate callbacks, which are stored apart. Submitting sends
 * the fields to addressHandle, and createObserver closes the screen on success, while isClick
 * blocks repeat submits until a result arrives.
 */
package cn.galderia.android.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.galderia.android.R
import cn.galderia.android.util.SelectAddressUtil
import com.google.gson.Gson
import com.lxj.androidktx.widget.ShapeTextView
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.bean.Address
import com.garmeza.rskj.common.vm.HomeViewModel
import com.garmeza.rskj.common.widget.SwitchButton
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class AddShippingAddressActivity : CHaiBaseActivity<HomeViewModel>() {

    /**
     * Raw JSON from the intent, parsed only in edit mode.
     */
    var data: String = ""
    /**
     * A value of 1 selects edit mode; any other value, including the default 0, leaves the form
     * blank.
     */
    var type = 0
    /**
     * Region ids are kept as strings for addressHandle and filled either from the loaded address
     * or from the picker's id callback.
     */
    var province_id: String = ""
    var city_id: String = ""
    var region_id: String = ""
    /**
     * Its id decides on submit whether an existing address is updated or a new one is added.
     */
    var mAddress: Address = Address()

    var mIsChecked: Boolean = false

    override fun createObserver() {
        mViewModel.updateInfoResult.observe(this) {
            // Both outcomes reset isClick, so a failed request lets the user submit again, but
            // only success closes the screen.
            parseState(it, {
                finish()
                isClick = false
            }, {
                isClick = false
            })
        }
    }

    override fun dismissLoading() {}

    override fun showLoading(message: String) {}

    override fun layoutId(): Int = R.layout.activity_add_shipping_address

    private fun setData(address: Address) {
        mAddress = address
        // Each region's value, turned into a string, becomes the id sent on submit.
        province_id = address.province_id.value.toString()
        city_id = address.city_id.value.toString()
        region_id = address.region_id.value.toString()

        findViewById<EditText>(R.id.mEDName).setText(address.name)
        findViewById<EditText>(R.id.mEdPhone).setText(address.mobile)

        findViewById<TextView>(R.id.mCity).setText(address.province_id.text + address.city_id.text + address.region_id.text)
        findViewById<EditText>(R.id.mEdAddress).setText(address.address.toString())
        // Only an is_default value of 1 turns the switch on, and mIsChecked is set to match.
        findViewById<SwitchButton>(R.id.switchWidget).setChecked(address.is_default.value == 1)
        mIsChecked = address.is_default.value == 1
    }

    var isClick = false

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 0)
        if (intent.getStringExtra("data") != null) {
            data = intent.getStringExtra("data")!!
        }

        findViewById<TextView>(R.id.mTVTitle).text = "新增/编辑收获地址"
        findViewById<ImageView>(R.id.mIVReturn).clickNoRepeat {
            finish()
        }

        findViewById<SwitchButton>(R.id.switchWidget).setOnCheckedListener(object : SwitchButton.SlideButtonOnCheckedListener {
            override fun onCheckedChangeListener(isChecked: Boolean) {
                mIsChecked = isChecked
            }
        })
        if (type == 1) {
            // Prefills the form only in edit mode, after the switch listener is attached.
            setData(Gson().fromJson(data, Address::class.java))
        }
        findViewById<ShapeTextView>(R.id.mTVSubmit).clickNoRepeat {
            // Ignores taps while a request is pending; createObserver clears the flag.
            if (isClick) return@clickNoRepeat
            isClick = true
            var name: String = findViewById<EditText>(R.id.mEDName).text.toString()
            var mobile: String = findViewById<EditText>(R.id.mEdPhone).text.toString()
            var address: String = findViewById<EditText>(R.id.mEdAddress).text.toString()
            var isDefault: String = if (mIsChecked) "1" else "0"
            // An id above 0 marks a stored address, so id 12 is sent as "12". Otherwise an empty
            // id is sent.
            if (mAddress.id > 0) {
                //修改地址
                mViewModel.addressHandle(mAddress.id.toString(), name, mobile, province_id, city_id, region_id, address, isDefault)
            } else {
                //新增地址
                mViewModel.addressHandle("", name, mobile, province_id, city_id, region_id, address, isDefault)
            }

        }
        findViewById<TextView>(R.id.mCity).clickNoRepeat {
            SelectAddressUtil.showSelectAddress(this, mViewModel, { province, city, region ->
                mAddress.province_id.text = province
                // Names go into mAddress and the label, joined with " - ", whereas setData joins
                // them with no separator.
                mAddress.city_id.text = city
                mAddress.region_id.text = region
                findViewById<TextView>(R.id.mCity).setText(province + " - " + city + " - " + region)
            }, { provinceId, cityId, regionId ->
                province_id = provinceId
                // Ids update only the separate id fields, so the next submit sends the newly
                // picked region.
                city_id = cityId
                region_id = regionId
            })
        }

    }

}
