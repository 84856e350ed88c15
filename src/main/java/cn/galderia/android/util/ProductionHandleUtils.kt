/*
 * Stores and reads four integer ids (course, level, courseware and unit) in SPUtils preferences,
 * each under a fixed key equal to its name. Values persist between calls, so a getter returns
 * whatever was last set under that key. If nothing was set, it returns SPUtils' default for a
 * missing key.
 */
package cn.galderia.android.util

import com.luck.picture.lib.tools.SPUtils

object ProductionHandleUtils {
    //course_id
    fun setCourseId(course_id: Int) {
        SPUtils.getInstance().put("course_id", course_id)
    }


    fun getCourseId(): Int {
        return SPUtils.getInstance().getInt("course_id")
    }

    //level_id
    fun setLevelId(level_id: Int) {
        SPUtils.getInstance().put("level_id", level_id)
    }


    fun getLevelId(): Int {
        return SPUtils.getInstance().getInt("level_id")
    }

    //courseware_id
    fun setCoursewareId(courseware_id: Int) {
        SPUtils.getInstance().put("courseware_id", courseware_id)
    }

    fun getCoursewareId(): Int {
        return SPUtils.getInstance().getInt("courseware_id")
    }

    //unit_id
    fun setUnitId(unit_id: Int) {
        SPUtils.getInstance().put("unit_id", unit_id)
    }


    fun getUnitId(): Int {
        return SPUtils.getInstance().getInt("unit_id")
    }
}
