// Part of stubs/server, the backend's replacement: the course catalogue, banners, goods, areas and the member's
// study centre, assets and role.
package cn.galderia.server

import com.garmeza.rskj.common.bean.ApplyStatus
import com.garmeza.rskj.common.bean.AssetCenter
import com.garmeza.rskj.common.bean.CenterCourse
import com.garmeza.rskj.common.bean.CourseData
import com.garmeza.rskj.common.bean.HomeData
import com.garmeza.rskj.common.bean.IsAdd
import com.garmeza.rskj.common.bean.MyCenterCourse
import com.garmeza.rskj.common.bean.MyCourse
import com.garmeza.rskj.common.bean.TeacherIdentity

/** The course as the catalogue shows it, with its registration state now. */
fun Store.catalogue(course: CourseData): CourseData {
    val now = System.currentTimeMillis()
    val status = when {
        now < time(course.apply_start_time) -> ApplyStatus("未开始", 0)
        now <= time(course.apply_end_time) -> ApplyStatus("报名中", 1)
        else -> ApplyStatus("已结束", 2)
    }
    return course.copy(apply_status = status, courseware = courseware(course.courseware_id), teacher = account(course.teacher_id).teacher())
}

fun Store.myCourse(e: Enrollment): MyCourse {
    val course = catalogue(course(e.course_id))
    return MyCourse(course.apply_status!!, confirm_time = e.confirm_time, course = course, course_id = e.course_id,
        courseware_id = course.courseware_id, create_time = e.create_time, id = e.id, is_add = IsAdd(if (e.confirm_time > 0) "已确认" else "未确认", if (e.confirm_time > 0) 1 else 0),
        level = level(e.level_id), level_id = e.level_id, member = account(e.member_id).member(), member_id = e.member_id,
        teacher = course.teacher, teacher_id = course.teacher_id)
}

fun ApiServer.homeRoutes() {
    route("GET", "common/area/list", open = true) { call ->
        val parent = call.param("parent_id").toIntOrNull() ?: 0
        store.areas.filter { it.parent_id == parent }
    }

    route("GET", "education/courseware/index") {
        store.coursewares.sortedBy { it.sort }.map { w ->
            HomeData(store.courses.filter { it.courseware_id == w.id }.sortedBy { it.sort }.map { store.catalogue(it) },
                w.create_time, w.description, w.end_time, w.id, w.is_permanent, w.sort, w.start_time, w.title)
        }
    }

    route("GET", "advertising/select") { store.advertising }

    route("GET", "goods/list") { call -> store.page(store.goods, call) }

    route("GET", "member/course/list") { call ->
        store.page(store.enrollments.filter { it.member_id == call.member.id }.map { store.myCourse(it) }, call)
    }

    // registration and study days, works, and each bought course's open units and points
    route("GET", "member/course/center") { call ->
        val me = call.member
        val rows = store.enrollments.filter { it.member_id == me.id }.map { e ->
            val units = store.unitsOf(e)
            val points = units.flatMap { u -> store.pointsOf(u.id).map { u to it } }
            MyCenterCourse(store.level(e.level_id)?.level.orEmpty(), points.size, store.course(e.course_id).title,
                points.count { (u, p) -> store.pointUnlocked(e, u, p) }, units.size, units.count { store.unitUnlocked(e, it) })
        }
        val registered = (System.currentTimeMillis() - store.time(me.create_time)) / 86_400_000L + 1
        val studied = store.finishedPoints.filterKeys { it.first == me.id }.values.toSet().size
        CenterCourse(rows, store.productions.count { it.member_id == me.id }, "$registered", "$studied")
    }

    route("GET", "member/asset/center") { call ->
        val a = call.member
        AssetCenter(a.asset.id, a.asset.lollipop, a.id, store.productions.count { it.member_id == a.id }, a.asset.red_envelope)
    }

    route("GET", "member/role/info") { call ->
        store.roles.first { it.id == call.member.role_id }.let { TeacherIdentity(it.content, it.create_time, it.id, it.title) }
    }

    // a teacher whose teacher profile is on file
    route("GET", "member/status") { call -> call.member.role_id != 1 && call.member.archive.id_card_no.isNotEmpty() }

    route("POST", "file/avatar", open = true) { call -> upload(call) }
}
