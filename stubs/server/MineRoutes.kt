// Part of stubs/server, the backend's replacement: complaints, becoming a teacher and the teacher's area (sign-ups,
// students and their works, classes and their units, the teacher profile, the recruiting teacher's bonuses), with the
// extra members, places and invitations of seed-mine.json.
package cn.galderia.server

import com.garmeza.rskj.common.bean.ApplyStatus
import com.garmeza.rskj.common.bean.ApplyTime
import com.garmeza.rskj.common.bean.Condition
import com.garmeza.rskj.common.bean.CourseListTop
import com.garmeza.rskj.common.bean.IsAdd
import com.garmeza.rskj.common.bean.IsUnlock
import com.garmeza.rskj.common.bean.MySignUp
import com.garmeza.rskj.common.bean.MyUnit1
import com.garmeza.rskj.common.bean.RecruitmentMoneyCenter
import com.garmeza.rskj.common.bean.Relevance
import com.garmeza.rskj.common.bean.Role
import com.garmeza.rskj.common.bean.SettlementStatus
import com.garmeza.rskj.common.bean.Status
import com.garmeza.rskj.common.bean.Target
import com.garmeza.rskj.common.bean.TargetProgress
import com.garmeza.rskj.common.bean.TeacherData
import com.garmeza.rskj.common.bean.TeacherManagementMoneyExtractList
import com.garmeza.rskj.common.bean.TeacherManagementMoneyObtainList
import com.garmeza.rskj.common.bean.Type
import com.google.gson.Gson
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class Complaint(val member_id: Int, val category_id: String, val content: String, val create_time: String = now())

/** seed-mine.json, and the complaints received. Invitations are [member id, inviting member id]. */
class Mine(
    val trial_courseware_id: Int = 0,
    val accounts: List<Account> = listOf(),
    val enrollments: List<Enrollment> = listOf(),
    val invitations: List<List<Int>> = listOf()
) {
    val complaints = mutableListOf<Complaint>()
    fun inviter(memberId: Int) = invitations.firstOrNull { it[0] == memberId }?.get(1)
}

private val mines = java.util.WeakHashMap<Store, Mine>()

val Store.mine: Mine get() = mines.getValue(this)

private fun day(time: Long) = SimpleDateFormat("yyyy-MM-dd").format(Date(time))

private fun money(yuan: Double) = String.format("%.2f", yuan)

/** Bonuses are settled on the 15th of each month: the first settlement day after [time], once it has come. */
private fun settlementDay(time: Long): Long? {
    val c = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.DAY_OF_MONTH, 15)
        listOf(Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND).forEach { set(it, 0) }
    }
    if (c.timeInMillis <= time) c.add(Calendar.MONTH, 1)
    return c.timeInMillis.takeIf { it <= System.currentTimeMillis() }
}

private fun Call.teacher() = member.takeIf { it.role_id != 1 } ?: throw ApiError(403, "您还不是老师")

/** A member with the count of their works. */
private fun Store.memberOf(a: Account) = a.member().copy(asset = a.asset.copy(production = productions.count { it.member_id == a.id }))

/** The places on [teacher]'s courses: their students' sign-ups. */
private fun Store.signUps(teacher: Account) = enrollments.filter { course(it.course_id).teacher_id == teacher.id }.sortedByDescending { it.create_time }

private fun confirmation(e: Enrollment) = if (e.confirm_time > 0) ApplyStatus("已确认", 1) else ApplyStatus("待确认", 0)

private fun Store.applyTime(e: Enrollment) = ApplyTime(e.create_time, (time(e.create_time) / 1000).toInt())

private fun Store.teacherData(a: Account) = TeacherData(a.archive, a.avatar, Condition("正常", 1),
    courses.filter { it.teacher_id == a.id }.map { catalogue(it) }, a.create_time, a.id, 100000L + a.id, a.nickname, a.open_id, 0, a.qr_code,
    listOf(Relevance(a.create_time, a.id, a.id, 0, a.role_id, Status("正常", 1))),
    roles.filter { it.id == a.role_id }.map { Role(it.content, it.create_time, it.id, it.organization_id, status = Status(it.status.text, it.status.value), title = it.title) },
    a.username)

fun ApiServer.mineRoutes() {
    val mine = Gson().fromJson(File("stubs/server/seed-mine.json").readText(), Mine::class.java)
    mines[store] = mine
    store.accounts += mine.accounts
    store.enrollments += mine.enrollments

    fun trial(e: Enrollment) = store.course(e.course_id).courseware_id == mine.trial_courseware_id
    fun target(name: String) = settings.targets.first { it.name == name }.value

    // system courses bought, invited friends who bought a trial course, works uploaded
    fun progress(a: Account) = TargetProgress(
        store.enrollments.count { it.member_id == a.id && !trial(it) }, now(), a.id,
        mine.invitations.filter { it[1] == a.id }.count { (m) -> store.enrollments.any { it.member_id == m && trial(it) } }, a.id,
        Target(target("course_total"), target("invitation_total"), target("upload_total")),
        store.productions.count { it.member_id == a.id })

    route("POST", "complain/handle") { call ->
        val content = call.param("content").trim()
        if (settings.complainCategories.none { it.id == call.param("category_id") }) throw ApiError(422, "请选择投诉类型")
        if (content.isEmpty()) throw ApiError(422, "请输入投诉内容")
        if (content.length > 500) throw ApiError(422, "投诉内容不能超过500字")
        mine.complaints += Complaint(call.member.id, call.param("category_id"), content)
        null
    }

    route("GET", "member/target/progress") { call -> progress(call.member) }

    // a student who has bought the system courses the target asks for becomes a recruiting teacher
    route("POST", "member/teacher") { call ->
        val me = call.member
        if (me.role_id != 1) throw ApiError(422, "您已经是老师了")
        if (progress(me).course_total < target("course_total").toInt()) throw ApiError(422, "未达成条件：请先购买系统课")
        me.role_id = 3
        null
    }

    fun archive(call: Call) = store.teacherData(call.teacher())
    fun handle(call: Call): Any? {
        val me = call.teacher()
        if (call.param("id_card_no").isBlank()) throw ApiError(422, "请输入身份证号")
        store.setProfile(me, call)
        me.archive.apply { id_card_no = call.param("id_card_no"); weixin = call.param("weixin"); address = call.param("address") }
        me.qr_code = call.param("qr_code")
        return null
    }
    route("GET", "teacher/management/archive", handler = ::archive)
    route("GET", "teacher/recruitment/archive", handler = ::archive)
    route("POST", "teacher/management/handle", handler = ::handle)
    route("POST", "teacher/recruitment/handle", handler = ::handle)

    // with only a page: the sign-ups on my courses; with a class (course, level): its students
    route("GET", "teacher/management/member/list") { call ->
        val me = call.teacher()
        if (call.param("course_id").isEmpty()) return@route store.page(store.signUps(me).map { e ->
            val course = store.catalogue(store.course(e.course_id))
            MySignUp(confirmation(e), store.applyTime(e), e.confirm_time, course, e.course_id, course.courseware, course.courseware_id,
                e.create_time, e.id, IsAdd("否", 0), e.level_id, store.memberOf(store.account(e.member_id)), e.member_id, me.id)
        }, call)
        val course = store.courses.firstOrNull { "${it.id}" == call.param("course_id") && it.teacher_id == me.id } ?: throw ApiError(404, "班级不存在")
        val level = call.param("level_id").toIntOrNull()
        store.page(store.signUps(me).filter { it.course_id == course.id && (level == null || it.level_id == level) }.map { e ->
            store.account(e.member_id).let { it.mineInfo().copy(member = store.memberOf(it), create_time = e.create_time) }
        }, call)
    }

    // a student's sign-up card: the one still to confirm first
    route("GET", "teacher/management/member/view/{id}") { call ->
        val e = store.signUps(call.teacher()).filter { "${it.member_id}" == call.arg() }.minByOrNull { it.confirm_time > 0 } ?: throw ApiError(404, "学员不存在")
        val course = store.catalogue(store.course(e.course_id))
        CourseListTop(confirmation(e), store.applyTime(e), e.confirm_time, course, store.level(e.level_id), course.courseware, e.course_id,
            course.courseware_id, e.create_time, e.id, IsAdd("否", 0), e.level_id, store.memberOf(store.account(e.member_id)), e.member_id,
            course.teacher, course.teacher_id)
    }

    route("POST", "teacher/management/course/confirm") { call ->
        val open = store.signUps(call.teacher()).filter { "${it.member_id}" == call.param("member_id") && it.confirm_time == 0 }
        if (open.isEmpty()) throw ApiError(422, "该学员没有待确认的报名")
        open.forEach { it.confirm_time = (System.currentTimeMillis() / 1000).toInt() }
        null
    }

    route("GET", "teacher/management/member/production") { call ->
        val me = call.teacher()
        val students = store.signUps(me).map { it.member_id }.toSet()
        store.page(store.productions.filter { it.member_id in students }.sortedByDescending { it.id }.map { store.works(it, me) }, call)
    }

    // my classes are my courses, with the number signed up
    route("GET", "teacher/management/squad/list") { call ->
        val me = call.teacher()
        store.page(store.courses.filter { it.teacher_id == me.id }.sortedBy { it.sort }.map { c ->
            store.catalogue(c).copy(buy_total = "${store.enrollments.count { it.course_id == c.id }}")
        }, call)
    }

    // a class's units of a level, opening from the course's start as a bought course's do
    route("GET", "education/courseware/level/unit/unlock") { call ->
        val course = store.course(call.param("course_id").toIntOrNull() ?: 0)
        val e = Enrollment(course_id = course.id, level_id = call.param("level_id").toIntOrNull() ?: 0, create_time = course.course_start_time)
        store.page(store.unitsOf(e).map { u ->
            val at = store.unitUnlocksAt(e, u)
            MyUnit1(u.courseware_id, u.create_time, u.description, u.id,
                if (at <= System.currentTimeMillis()) IsUnlock("已解锁", 1) else IsUnlock("未解锁", 0), u.level_id, u.cover, u.sort, u.title, day(at))
        }, call).data
    }

    // the recruiting teacher's bonus: a share of each system course bought by a member they invited
    val rate = settings.bonus.student_buy_course.removeSuffix("%").toDouble() / 100
    fun bonuses(me: Account) = store.enrollments.filter { mine.inviter(it.member_id) == me.id && !trial(it) }.sortedByDescending { it.create_time }
    fun bonus(e: Enrollment) = store.course(e.course_id).real_price.toDouble() * rate
    fun settled(e: Enrollment) = settlementDay(store.time(e.create_time))

    route("GET", "teacher/recruitment/money/center") { call ->
        val me = call.teacher()
        val all = bonuses(me)
        val waiting = all.filter { settled(it) == null }
        RecruitmentMoneyCenter(me.id, me.id, money(all.sumOf(::bonus)), all.size, money(waiting.sumOf(::bonus)), waiting.size)
    }

    route("GET", "teacher/recruitment/money/obtain/list") { call ->
        store.page(bonuses(call.teacher()).map { e ->
            val course = store.catalogue(store.course(e.course_id))
            TeacherManagementMoneyObtainList(course, e.course_id, course.courseware, course.courseware_id, e.create_time, e.id, e.level_id,
                store.memberOf(store.account(e.member_id)), e.member_id, money(bonus(e)), e.id,
                if (settled(e) == null) SettlementStatus("待结算", 0) else SettlementStatus("已结算", 1))
        }, call)
    }

    route("GET", "teacher/recruitment/money/extract/list") { call ->
        val me = call.teacher()
        val byDay = bonuses(me).filter { settled(it) != null }.groupBy { settled(it)!! }.toSortedMap(reverseOrder())
        store.page(byDay.entries.mapIndexed { i, (at, list) ->
            TeacherManagementMoneyExtractList(day(at), byDay.size - i, me.id, money(list.sumOf(::bonus)), SettlementStatus("已结算", 1), Type("银行转账", 1))
        }, call)
    }
}
