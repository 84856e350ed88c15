/*
 * Copies a fetched MineInfo onto EditDataNextActivity through the activity held by its observer:
 * the region text and ids, the card field and the skill-level selection. Once this has run, the
 * next submit sends these ids and this level.
 */
package cn.galderia.android.activity.login

import android.graphics.Color
import com.garmeza.rskj.common.bean.MineInfo
import kotlinx.android.synthetic.main.activity_edit_data_next.*

internal class EditDataNextActivityMineInfoCallback(private val observer: EditDataNextActivityMineInfoObserver): Function1<MineInfo, Unit> {
    override fun invoke(result: MineInfo) {
        val activity = observer.activity
        // A null archive or level gives the text "null" in that slot, for example "null - null -
        // null", while the ids below fall back to empty strings.
        activity.mEdCity.text = "${result.archive?.province_id?.text} - ${result.archive?.city_id?.text} - ${result.archive?.region_id?.text}"
        activity.province_id = result.archive?.province_id?.value?.toString() ?: ""
        activity.city_id =  result.archive?.city_id?.value?.toString() ?: ""
        activity.region_id = result.archive?.region_id?.value?.toString() ?: ""

        // The username goes into the card field; a null username shows as "null".
        activity.mEdCardId.text = result.username.toString()

        // Values 0, 1 and 2 repeat the matching chip's click styling. A null value or any other
        // value leaves mBasics and the chips as they were.
        when(result.archive?.skill_level?.value){
            0 -> {
                activity.mBasics = 0
                activity.mTVNoBasics.setMSolid(Color.parseColor("#FFFF7300"))
                activity.mTVBasics1.setMSolid(Color.parseColor("#FFF5F5F6"))
                activity.mTVBasics2.setMSolid(Color.parseColor("#FFF5F5F6"))

                activity.mTVNoBasics.setTextColor(Color.parseColor("#FFFFFFFF"))
                activity.mTVBasics1.setTextColor(Color.parseColor("#FFB0B6C0"))
                activity.mTVBasics2.setTextColor(Color.parseColor("#FFB0B6C0"))
            }
            1 -> {
                activity.mBasics = 1
                activity.mTVNoBasics.setMSolid(Color.parseColor("#FFF5F5F6"))
                activity.mTVBasics1.setMSolid(Color.parseColor("#FFFF7300"))
                activity.mTVBasics2.setMSolid(Color.parseColor("#FFF5F5F6"))

                activity.mTVNoBasics.setTextColor(Color.parseColor("#FFB0B6C0"))
                activity.mTVBasics1.setTextColor(Color.parseColor("#FFFFFFFF"))
                activity.mTVBasics2.setTextColor(Color.parseColor("#FFB0B6C0"))
            }
            2 -> {
                activity.mBasics = 2
                activity.mTVNoBasics.setMSolid(Color.parseColor("#FFF5F5F6"))
                activity.mTVBasics1.setMSolid(Color.parseColor("#FFF5F5F6"))
                activity.mTVBasics2.setMSolid(Color.parseColor("#FFFF7300"))

                activity.mTVNoBasics.setTextColor(Color.parseColor("#FFB0B6C0"))
                activity.mTVBasics1.setTextColor(Color.parseColor("#FFB0B6C0"))
                activity.mTVBasics2.setTextColor(Color.parseColor("#FFFFFFFF"))
            }
        }
    }
}
