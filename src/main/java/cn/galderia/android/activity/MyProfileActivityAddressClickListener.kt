/*
 * Lets the user pick an address from a picker and shows it. Clicking opens the picker through
 * SelectAddressUtil with the host activity and its view model. Two callbacks are passed: the first
 * writes the chosen names into the address field, and the second copies them into
 * host.sendTeacherInfo.
 */
package cn.galderia.android.activity

import android.view.View
import android.widget.TextView
import cn.galderia.android.R
import cn.galderia.android.util.SelectAddressUtil

internal class MyProfileActivityAddressClickListener(private val host: MyProfileActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        SelectAddressUtil.showSelectAddress(host, host.mViewModel,
            // shows the chosen address
            { province: String, city: String, region: String ->
                host.findViewById<TextView>(R.id.editText6).text = province + " - " + city + " - " + region
            },
            // stores the chosen address for saving
            { province: String, city: String, region: String ->
                host.sendTeacherInfo.province_id = province
                // The three values together replace the location ids that the archive observer
                // loaded into sendTeacherInfo.
                host.sendTeacherInfo.city_id = city
                host.sendTeacherInfo.region_id = region
            })
    }
}
