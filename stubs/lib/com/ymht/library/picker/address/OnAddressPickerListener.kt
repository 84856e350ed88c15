// Stand-in for the ymht address picker (com.ymht.library.picker.address, a source module, not served): the picker asks
// the app for each level's list (the app answers with provinceSuccess / citySuccess / districtSuccess) and reports the pick.
package com.ymht.library.picker.address

interface OnAddressPickerListener {
    /** The picker opened: load the provinces. */
    fun onProvinceStart()

    /** A province was picked: load its cities. */
    fun onCityStart(provincePosition: Int)

    /** A city was picked: load its districts. */
    fun onDistrictStart(cityPosition: Int)

    /** A district was picked (the street level would start here). */
    fun onStreetStart(districtPosition: Int)

    /** The address is complete: the names picked on each level ("" for a level that is not open). */
    fun onEnsure(streetPosition: Int, province: String, city: String, district: String, street: String)
}
