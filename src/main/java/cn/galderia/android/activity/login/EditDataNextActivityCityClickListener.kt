/*
 * On click, opens the address picker bound to the activity's view model; the first callback shows
 * the chosen names in mEdCity joined by " - ", and the second stores the matching ids in the
 * activity's province, city and region fields.
 */
package cn.galderia.android.activity.login

import android.view.View
import android.widget.TextView
import cn.galderia.android.R
import cn.galderia.android.util.SelectAddressUtil

internal class EditDataNextActivityCityClickListener(val activity: EditDataNextActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        SelectAddressUtil.showSelectAddress(
            activity,
            activity.mViewModel,
            { province, city, region ->
                activity.findViewById<TextView>(R.id.mEdCity).text = "$province - $city - $region"
            },
            { provinceId, cityId, regionId ->
                activity.province_id = provinceId
                activity.city_id = cityId
                activity.region_id = regionId
            })
    }
}
