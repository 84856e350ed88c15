// Part of stubs/server, the backend's replacement: a course's details and levels, buying it (course orders and their
// payment), the member's bought course with its units and lesson points, and the lollipop reward for a finished unit.
package cn.galderia.server

import com.garmeza.rskj.common.bean.CourseListTop
import com.garmeza.rskj.common.bean.IsFinish
import com.garmeza.rskj.common.bean.IsUnlock
import com.garmeza.rskj.common.bean.MemberOrderCourseHandle
import com.garmeza.rskj.common.bean.MyUnit
import com.garmeza.rskj.common.bean.PayType
import com.garmeza.rskj.common.bean.UnitDetail
import com.google.gson.JsonNull
import java.text.SimpleDateFormat
import java.util.Date

/** The member's place on course [courseId], or a refusal when the course isn't bought. */
private fun Store.enrollment(member: Account, courseId: Int) =
    enrollments.firstOrNull { it.member_id == member.id && it.course_id == courseId } ?: throw ApiError(422, "您还未购买此课程")

private fun unlock(open: Boolean) = IsUnlock(if (open) "已解锁" else "未解锁", if (open) 1 else 0)

private fun finish(done: Boolean) = IsFinish(if (done) "已完成" else "未完成", if (done) 1 else 0)

fun ApiServer.courseRoutes() {
    val reward = settings.lollipop.finish_course.toInt()
    // the units whose reward was claimed: (member id, course id, unit id)
    val claimed = mutableSetOf<Triple<Int, Int, Int>>()

    fun unitDone(e: Enrollment, unit: UnitDetail) = store.pointsOf(unit.id).all { (e.member_id to it.id) in store.finishedPoints }

    fun myUnit(e: Enrollment, unit: UnitDetail) = MyUnit(e.course_id, unit.courseware_id, unit.create_time, unit.picture,
        "${store.unitUnlocksAt(e, unit) / 1000}", unit.id, finish(unitDone(e, unit)), level_id = e.level_id, member_id = e.member_id,
        unit = unit, unit_id = unit.id, is_unlock = unlock(store.unitUnlocked(e, unit)), unlock_time = (store.unitUnlocksAt(e, unit) / 1000).toInt(),
        description = unit.description, sort = unit.sort, title = unit.title)

    fun unitOf(call: Call, e: Enrollment) = store.unitsOf(e).firstOrNull { "${it.id}" == call.param("unit_id") } ?: throw ApiError(404, "单元不存在")

    route("GET", "education/course/view/{id}") { call -> store.catalogue(store.course(call.arg().toIntOrNull() ?: 0)) }

    route("GET", "education/courseware/level/select") { call ->
        store.coursewares.firstOrNull { "${it.id}" == call.param("courseware_id") }?.level ?: throw ApiError(404, "课程不存在")
    }

    // bought; and whether the teacher has added the member to the class
    route("GET", "member/course/status/{id}") { call -> store.enrollments.any { it.member_id == call.member.id && "${it.course_id}" == call.arg() } }

    route("GET", "member/course/addition/{id}") { call -> store.enrollment(call.member, call.arg().toIntOrNull() ?: 0).confirm_time > 0 }

    route("GET", "member/course/view/{id}") { call ->
        val m = store.myCourse(store.enrollment(call.member, call.arg().toIntOrNull() ?: 0))
        CourseListTop(m.apply_status, m.apply_time, m.confirm_time, m.course, m.level, m.course.courseware, m.course_id, m.courseware_id,
            m.create_time, m.id, m.is_add, m.level_id, m.member, m.member_id, m.teacher, m.teacher_id)
    }

    route("GET", "member/course/unit/select") { call ->
        val e = store.enrollment(call.member, call.param("course_id").toIntOrNull() ?: 0)
        store.unitsOf(e).map { myUnit(e, it) }
    }

    route("GET", "member/course/unit/point/select") { call ->
        val e = store.enrollment(call.member, call.param("course_id").toIntOrNull() ?: 0)
        val unit = unitOf(call, e)
        store.pointsOf(unit.id).map { p ->
            myUnit(e, unit).copy(id = p.id, point = p, point_id = p.id, picture = p.picture, title = p.title, sort = p.sort,
                is_finish = finish((e.member_id to p.id) in store.finishedPoints), is_unlock = unlock(store.pointUnlocked(e, unit, p)))
        }
    }

    route("POST", "member/course/unit/point/finish") { call ->
        val point = store.points.firstOrNull { "${it.id}" == call.param("id") } ?: throw ApiError(404, "视频不存在")
        val e = store.enrollments.firstOrNull { e -> e.member_id == call.member.id && store.unitsOf(e).any { it.id == point.unit_id } }
            ?: throw ApiError(422, "您还未购买此课程")
        if (!store.pointUnlocked(e, store.units.first { it.id == point.unit_id }, point)) throw ApiError(422, "当前视频未解锁")
        store.finishedPoints.putIfAbsent(e.member_id to point.id, SimpleDateFormat("yyyy-MM-dd").format(Date()))
        null
    }

    route("POST", "member/lollipop/status") { call ->
        Triple(call.member.id, call.param("course_id").toIntOrNull() ?: 0, call.param("unit_id").toIntOrNull() ?: 0) in claimed
    }

    // once per unit, when all its points are finished
    route("POST", "member/lollipop/receive") { call ->
        val e = store.enrollment(call.member, call.param("course_id").toIntOrNull() ?: 0)
        val unit = unitOf(call, e)
        if (!unitDone(e, unit)) throw ApiError(422, "学完本单元的全部视频才能领取")
        if (!claimed.add(Triple(e.member_id, e.course_id, unit.id))) throw ApiError(422, "已领取过本单元的棒棒糖")
        store.lollipops(call.member, reward, "学完「${unit.title}」", e.course_id)
        null
    }

    // none yet: no data, the app then asks for one
    route("GET", "member/address/default") { call ->
        store.orders.addresses.firstOrNull { it.member_id == call.member.id && it.is_default.value == 1 } ?: JsonNull.INSTANCE
    }

    // the price is the course's own; the order stays unpaid until the payment provider's notice (pay/notify)
    route("POST", "member/order/course/handle") { call ->
        val me = call.member
        val course = store.catalogue(store.course(call.param("course_id").toIntOrNull() ?: 0))
        if (course.apply_status?.value != 1) throw ApiError(422, if (course.apply_status?.value == 0) "报名未开始" else "报名已结束")
        if (store.enrollments.any { it.member_id == me.id && it.course_id == course.id }) throw ApiError(422, "您已购买此课程")
        val level = course.courseware.level.firstOrNull { "${it.id}" == call.param("level_id") } ?: throw ApiError(422, "请选择学习等级")
        val address = store.orders.addresses.firstOrNull { it.member_id == me.id && "${it.id}" == call.param("address_id") } ?: throw ApiError(422, "请选择地址")
        val o = store.newOrder(me) {
            course_id = course.id; level_id = level.id; address_id = address.id; pay_money = course.real_price
            pay_type = if (call.param("pay_type") == "1") 1 else 2
        }
        MemberOrderCourseHandle("${o.address_id}", "${o.course_id}", "${course.courseware_id}", o.create_time, o.id, "${o.level_id}",
            o.member_id, o.order_no, o.pay_money, PayType(listOf("", "支付宝", "微信")[o.pay_type], o.pay_type))
    }

    fun unpaidCourseOrder(call: Call) = store.order(call.param("order_id").toIntOrNull() ?: 0, call.member)
        .takeIf { it.course_id != 0 }?.also { if (it.pay_status == 1) throw ApiError(422, "订单已支付") } ?: throw ApiError(404, "订单不存在")

    route("POST", "member/order/course/change") { call ->
        val o = unpaidCourseOrder(call)
        val address = store.orders.addresses.firstOrNull { it.member_id == call.member.id && "${it.id}" == call.param("address_id") } ?: throw ApiError(422, "请选择地址")
        o.address_id = address.id
        o.pay_type = if (call.param("pay_type") == "1") 1 else 2
        null
    }

    // the provider's parameters for the app's payment: WeChat Pay's for pay_type 2, Alipay's order string for 1
    route("POST", "member/order/course/pay") { call ->
        val o = unpaidCourseOrder(call)
        payment(o, store.course(o.course_id).title)
    }
}
