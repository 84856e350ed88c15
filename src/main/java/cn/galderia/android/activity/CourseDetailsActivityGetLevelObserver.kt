/*
 * Turns a loaded list of study levels into a bottom pick list. Choosing an entry opens the order
 * screen with type 0, the chosen level's id and the course fields that the activity already holds.
 */
package cn.galderia.android.activity

import androidx.lifecycle.Observer
import com.lxj.androidktx.core.startActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.garmeza.rskj.common.bean.Level
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

//数据类型（泛型T）定义为：Level
class CourseDetailsActivityGetLevelObserver(val activity: CourseDetailsActivity) :
    Observer<ResultState<List<Level>>> {
    override fun onChanged(t: ResultState<List<Level>>) {
        activity.parseState(
            t,
            {
                // The names keep the list's order, so the picked position indexes straight back
                // into the same list for the level id.
                val levels = it.map { item -> item.level }.toTypedArray()
                XPopup.Builder(activity)
                    .isDarkTheme(false)
                    .isDestroyOnDismiss(true)
                    .asBottomList("请选择学习等级", levels,
                        OnSelectListener { position, _ ->

                            activity.startActivity<ConfirmOrderActivity>(
                                "type" to 0,
                                "courseware_id" to activity.coursewareId,
                                "course_id" to activity.courseId.toString(),
                                "pay_money" to activity.realPrice.toString(),
                                "level_id" to it[position].id.toString(),
                                "name" to activity.courseTitle.toString()
                            )
                        })
                    .show()
            }
        )
    }


}
