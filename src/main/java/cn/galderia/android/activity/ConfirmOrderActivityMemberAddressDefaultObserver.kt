/*
 * Fills the address block of the confirm-order screen from the member's default address. For a
 * non-null address, it swaps the placeholder layout for the filled one and stores the address id
 * that the submit handler checks. It then shows the name, phone and full location.
 */
package cn.galderia.android.activity

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import cn.galderia.android.R
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.garmeza.rskj.common.bean.Address
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class ConfirmOrderActivityMemberAddressDefaultObserver(val activity: ConfirmOrderActivity) : Observer<ResultState<Address>> {
    override fun onChanged(it: ResultState<Address>) {
        activity.parseState(
            it, { address: Address? ->
                if (address != null) {
                    activity.findViewById<ConstraintLayout>(R.id.mCLSelectAddress1).gone()
                    activity.findViewById<ConstraintLayout>(R.id.mCLSelectAddress).visible()
                    activity.address_id = address.id.toString()
                    activity.findViewById<TextView>(R.id.mTVName).text = "${address.name} ${address.mobile}"
                    // Province, city and region texts are joined with no separators, followed by
                    // the street address.
                    activity.findViewById<TextView>(R.id.textView25).text =
                        "${address.province_id?.text}${address.city_id?.text}${address.region_id?.text}${address.address}"
                }
            })
    }
}
