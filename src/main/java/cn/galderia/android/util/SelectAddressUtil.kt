/*
 * Shows a province, city and district address picker whose lists come from HomeViewModel.areaList,
 * then reports the chosen names and ids through two callbacks. The picker drives the order: it
 * asks for provinces first, then for the cities of the chosen province position, then for the
 * districts of the chosen city. Each answer is stored in the matching list field so that the next
 * step can map a picker position back to an id.
 */
package cn.galderia.android.util

import androidx.fragment.app.FragmentActivity
import com.garmeza.rskj.common.bean.AreaList
import com.garmeza.rskj.common.vm.HomeViewModel
import com.ymht.library.picker.address.AddressPicker
import com.ymht.library.picker.address.OnAddressPickerListener
import java.util.ArrayList

object SelectAddressUtil {

    private lateinit var addressPicker: AddressPicker
    /**
     * These fields hold the last list returned for each level, and positions reported by the
     * picker index into them.
     */
    private var provinceList : List<AreaList> = ArrayList()
    private var cityList : List<AreaList> = ArrayList()
    private var districtList : List<AreaList> = ArrayList()

fun showSelectAddress(activity: FragmentActivity,homeViewModel: HomeViewModel,action: (province: String, city: String, district: String) -> Unit, actionId: (province_id: String, city_id: String, district_id: String) -> Unit) {
    // The try covers only setup and show(). Listener callbacks run later, outside it, and any
    // exception caught here is discarded.
    try {
        // The ids start empty and are filled as the user advances, so a level never passed keeps
        // an empty id.
        var provinceId = ""
        var cityId = ""
        var districtId = ""
        //创建对象
        addressPicker = AddressPicker(activity)
        addressPicker.setOpenStreet(false)
        //添加监听器
        addressPicker.setOnAddressPickerListener(object : OnAddressPickerListener {
            override fun onProvinceStart() {
                // Provinces are requested with an empty parent id, while cities and districts pass
                // their parent's id.
                homeViewModel.areaList("") {
                    provinceList = it
                    val titles: MutableList<String> = ArrayList()
                    for (datum in it) {
                        titles.add(datum.title)
                    }
                    addressPicker.provinceSuccess(titles)
                }
            }

            override fun onCityStart(provincePosition: Int) {
                // provincePosition indexes provinceList because its titles were sent to the picker
                // in the same order.
                provinceId = provinceList[provincePosition].id.toString()
                homeViewModel.areaList(provinceList[provincePosition].id.toString()) {
                    cityList = it
                    val titles: MutableList<String> = ArrayList()
                    for (datum in it) {
                        titles.add(datum.title)
                    }
                    addressPicker.citySuccess(titles)
                }
            }

            override fun onDistrictStart(cityPosition: Int) {
                cityId = cityList[cityPosition].id.toString()
                homeViewModel.areaList(cityList[cityPosition].id.toString()) {
                    districtList = it
                    val titles: MutableList<String> = ArrayList()
                    for (datum in it) {
                        titles.add(datum.title)
                    }
                    addressPicker.districtSuccess(titles)
                }
            }

            override fun onStreetStart(districtPosition: Int) {
                // The district id is recorded only here, when the picker moves past the district
                // level.
                districtId = districtList[districtPosition].id.toString()
            }

            override fun onEnsure(
                streetPosition: Int,
                province: String,
                city: String,
                district: String,
                street: String
            ) {
                // Names come from the picker and ids from the locals, and the street and
                // streetPosition are not passed on.
                action.invoke(
                    province,
                    city,
                    district
                )
                actionId.invoke(
                    provinceId,
                    cityId,
                    districtId
                )
            }

        })
        addressPicker.show()

    } catch (e: Exception) {
    }

}
}
