// Part of stubs/server, the backend's replacement: a unit's points with the member's progress, which VideoListActivity
// reads before it opens the unit's upload button. (The course screens' own routes may answer this path too: keep one.)
package cn.galderia.server

import com.garmeza.rskj.common.bean.IsFinish
import com.garmeza.rskj.common.bean.IsUnlock
import com.garmeza.rskj.common.bean.MyUnit

fun ApiServer.unitPointRoute() {
    route("GET", "member/course/unit/point/select") { call ->
        val me = call.member
        val e = store.enrollments.firstOrNull { it.member_id == me.id && "${it.course_id}" == call.param("course_id") }
            ?: throw ApiError(422, "请先购买课程")
        val unit = store.unitsOf(e).firstOrNull { "${it.id}" == call.param("unit_id") } ?: throw ApiError(404, "单元不存在")
        store.pointsOf(unit.id).map { p ->
            val finished = (me.id to p.id) in store.finishedPoints
            val open = store.pointUnlocked(e, unit, p)
            MyUnit(e.course_id, unit.courseware_id, p.create_time, p.picture, "${store.unitUnlocksAt(e, unit) / 1000}", p.id,
                IsFinish(if (finished) "已完成" else "未完成", if (finished) 1 else 0), level_id = e.level_id, member_id = me.id,
                unit = unit, unit_id = unit.id, is_unlock = IsUnlock(if (open) "已解锁" else "未解锁", if (open) 1 else 0),
                point = p, point_id = p.id, sort = p.sort, title = p.title)
        }
    }
}
