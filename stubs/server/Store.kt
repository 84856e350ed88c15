// Part of stubs/server, the backend's replacement: its in-memory state, seeded from seed.json.
package cn.galderia.server

import com.garmeza.rskj.common.bean.Address
import com.garmeza.rskj.common.bean.Advertising
import com.garmeza.rskj.common.bean.AreaList
import com.garmeza.rskj.common.bean.Archive
import com.garmeza.rskj.common.bean.Asset
import com.garmeza.rskj.common.bean.BaseBean
import com.garmeza.rskj.common.bean.CityId
import com.garmeza.rskj.common.bean.Condition
import com.garmeza.rskj.common.bean.CourseData
import com.garmeza.rskj.common.bean.Courseware
import com.garmeza.rskj.common.bean.Good
import com.garmeza.rskj.common.bean.IsFreeze
import com.garmeza.rskj.common.bean.Member
import com.garmeza.rskj.common.bean.MineInfo
import com.garmeza.rskj.common.bean.Point
import com.garmeza.rskj.common.bean.ProvinceId
import com.garmeza.rskj.common.bean.RegionId
import com.garmeza.rskj.common.bean.Sex
import com.garmeza.rskj.common.bean.SkillLevel
import com.garmeza.rskj.common.bean.Teacher
import com.garmeza.rskj.common.bean.UnitDetail
import com.garmeza.rskj.common.bean.login.Role
import com.garmeza.rskj.common.bean.login.UserInfo
import com.google.gson.Gson
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.UUID

fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

/** A member: a student, or a teacher (role 2 管理老师, 3 招生老师). */
class Account(
    var id: Int = 0,
    var username: Long = 0,
    var open_id: String = "",
    var union_id: String = "",
    var nickname: String = "",
    var avatar: String = "",
    var create_time: String = now(),
    var role_id: Int = 1,
    var qr_code: String = "",
    var archive: Archive = Archive(),
    var asset: Asset = Asset()
) {
    fun member() = Member(avatar, archive, asset, create_time, id, IsFreeze("正常", 0), 100000L + id, nickname, open_id, "$username")

    fun teacher() = Teacher(avatar, Condition(), create_time, id, 100000L + id, nickname, open_id, 0, qr_code, archive, "$username")

    fun mineInfo() = MineInfo(archive, asset, member(), avatar, create_time, id, IsFreeze("正常", 0), 100000L + id, nickname, open_id, username)
}

/** A member's place on a course, made when the course order is paid. */
class Enrollment(
    var id: Int = 0,
    var member_id: Int = 0,
    var course_id: Int = 0,
    var level_id: Int = 0,
    var create_time: String = now(),
    var confirm_time: Int = 0
)

/** A work (a framed drawing) posted by a member for a unit of a course. */
class Production(
    var id: Int = 0,
    var member_id: Int = 0,
    var course_id: Int = 0,
    var courseware_id: Int = 0,
    var level_id: Int = 0,
    var unit_id: Int = 0,
    var picture: String = "",
    var description: String = "",
    var duration: Int = 0,
    var is_recommend: Int = 0,
    var create_time: String = now()
)

class Seed(
    val roles: List<Role> = listOf(),
    val areas: List<AreaList> = listOf(),
    val accounts: List<Account> = listOf(),
    val coursewares: List<Courseware> = listOf(),
    val courses: List<CourseData> = listOf(),
    val units: List<UnitDetail> = listOf(),
    val points: List<Point> = listOf(),
    val advertising: List<Advertising> = listOf(),
    val goods: List<Good> = listOf(),
    val enrollments: List<Enrollment> = listOf(),
    val productions: List<Production> = listOf(),
    val approvals: List<List<Int>> = listOf(),
    val follows: List<List<Int>> = listOf(),
    val addresses: List<Address> = listOf()
)

class Store(seed: File) {
    private val data = Gson().fromJson(seed.readText(), Seed::class.java)
    val roles = data.roles
    val areas = data.areas
    val accounts = data.accounts.toMutableList()
    val coursewares = data.coursewares
    val courses = data.courses
    val units = data.units
    val points = data.points
    val advertising = data.advertising
    val goods = data.goods
    val enrollments = data.enrollments.toMutableList()
    val productions = data.productions.toMutableList()

    /** Likes and follows: (member id, work id) and (member id, followed member id). */
    val approvals = data.approvals.map { it[0] to it[1] }.toMutableSet()
    val follows = data.follows.map { it[0] to it[1] }.toMutableSet()

    /** Uploaded files by name, served back under /files/. */
    val files = mutableMapOf<String, ByteArray>()

    val seedAddresses = data.addresses
    val orders = Orders(this)

    /** Points a member has finished: (member id, point id) to the day it was done. */
    val finishedPoints = mutableMapOf<Pair<Int, Int>, String>()
    private val tokens = mutableMapOf<String, Account>()

    /** The SMS gateway's stand-in: the last code sent to each phone number. */
    val outbox = mutableMapOf<String, String>()

    /** WeChat identities whose phone number was verified by bind_mobile, waiting for register. */
    val pendingBinds = mutableMapOf<String, String>()

    fun signedIn(token: String): Account = when {
        token.isEmpty() -> throw ApiError(-100, "请先登录")
        else -> tokens[token] ?: throw ApiError(-101, "登录已过期，请重新登录")
    }

    fun signIn(account: Account): String = UUID.randomUUID().toString().also { tokens[it] = account }

    fun signOut(token: String) = tokens.remove(token)

    fun account(id: Int) = accounts.firstOrNull { it.id == id } ?: throw ApiError(404, "用户不存在")

    fun byPhone(phone: String) = accounts.firstOrNull { "${it.username}" == phone }

    fun newAccount(phone: String) = Account(id = accounts.maxOf { it.id } + 1, username = phone.toLong())
        .also { it.archive.member_id = it.id; it.asset.member_id = it.id; it.asset.red_envelope = "0.00"; accounts += it }

    fun userInfo(a: Account) = UserInfo(a.avatar, a.create_time, a.id, com.garmeza.rskj.common.bean.login.IsFreeze("正常", 0),
        100000L + a.id, a.nickname, a.open_id, roles.filter { it.id == a.role_id }, a.username)

    fun area(id: String) = areas.firstOrNull { "${it.id}" == id }?.title ?: ""

    /** Fills in the profile fields that register, member/handle and the teacher forms share. */
    fun setProfile(a: Account, call: Call) {
        call.param("avatar").takeIf { it.isNotEmpty() }?.let { a.avatar = it }
        call.param("nickname").takeIf { it.isNotEmpty() }?.let { a.nickname = it }
        a.archive.apply {
            call.param("sex").toIntOrNull()?.let { sex = Sex(listOf("未知", "男", "女", "保密")[it], it) }
            call.param("birthday").takeIf { it.isNotEmpty() }?.let { birthday = it; age = ageOf(it) }
            call.param("skill_level").toIntOrNull()?.let { skill_level = SkillLevel(listOf("无基础", "有基础", "基础较好")[it], it) }
            call.param("province_id").takeIf { it.isNotEmpty() }?.let { province_id = ProvinceId(area(it), it) }
            call.param("city_id").takeIf { it.isNotEmpty() }?.let { city_id = CityId(area(it), it) }
            call.param("region_id").takeIf { it.isNotEmpty() }?.let { region_id = RegionId(area(it), it) }
        }
    }

    private fun ageOf(birthday: String): String {
        val year = birthday.take(4).toIntOrNull() ?: return ""
        return "${Calendar.getInstance().get(Calendar.YEAR) - year}"
    }

    fun course(id: Int) = courses.firstOrNull { it.id == id } ?: throw ApiError(404, "课程不存在")

    fun courseware(id: Int) = coursewares.first { it.id == id }

    fun level(id: Int) = coursewares.flatMap { it.level }.firstOrNull { it.id == id }

    fun unitsOf(e: Enrollment) = units.filter { it.courseware_id == course(e.course_id).courseware_id && it.level_id == e.level_id }.sortedBy { it.sort }

    fun pointsOf(unitId: Int) = points.filter { it.unit_id == unitId }.sortedBy { it.sort }

    /** A bought course opens a batch of unlock.section units every unlock.duration days, from its start or the purchase. */
    fun unitUnlocksAt(e: Enrollment, unit: UnitDetail): Long {
        val course = course(e.course_id)
        val unlock = course.unlock
        val batch = unitsOf(e).indexOf(unit) / maxOf(unlock?.section ?: 1, 1)
        return maxOf(time(course.course_start_time), time(e.create_time)) + batch * (unlock?.duration ?: 7) * 86_400_000L
    }

    fun unitUnlocked(e: Enrollment, unit: UnitDetail) = unitUnlocksAt(e, unit) <= System.currentTimeMillis()

    /** In an open unit the points open in order: each once the one before it is finished. */
    fun pointUnlocked(e: Enrollment, unit: UnitDetail, point: Point): Boolean {
        if (!unitUnlocked(e, unit)) return false
        val before = pointsOf(unit.id).takeWhile { it.id != point.id }.lastOrNull() ?: return true
        return (e.member_id to before.id) in finishedPoints
    }

    fun time(text: String): Long = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text)?.time ?: 0

    fun <T> page(list: List<T>, call: Call, perPage: Int = 10): BaseBean<List<T>> {
        val page = call.param("page").toIntOrNull()?.coerceAtLeast(1) ?: 1
        val data = list.drop((page - 1) * perPage).take(perPage)
        val last = maxOf(1, (list.size + perPage - 1) / perPage)
        return BaseBean(page, data, from = (page - 1) * perPage + 1, last_page = last, per_page = perPage,
            to = (page - 1) * perPage + data.size, total = list.size, next_page_url = if (page < last) "?page=${page + 1}" else null)
    }
}
