// Part of stubs/server, the backend's replacement: its in-memory state, seeded from seed.json.
package cn.galderia.server

import com.garmeza.rskj.common.bean.AreaList
import com.garmeza.rskj.common.bean.Archive
import com.garmeza.rskj.common.bean.Asset
import com.garmeza.rskj.common.bean.CityId
import com.garmeza.rskj.common.bean.IsFreeze
import com.garmeza.rskj.common.bean.Member
import com.garmeza.rskj.common.bean.MineInfo
import com.garmeza.rskj.common.bean.ProvinceId
import com.garmeza.rskj.common.bean.RegionId
import com.garmeza.rskj.common.bean.Sex
import com.garmeza.rskj.common.bean.SkillLevel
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
    var archive: Archive = Archive(),
    var asset: Asset = Asset()
) {
    fun member() = Member(avatar, archive, asset, create_time, id, IsFreeze("正常", 0), 100000L + id, nickname, open_id, "$username")

    fun mineInfo() = MineInfo(archive, asset, member(), avatar, create_time, id, IsFreeze("正常", 0), 100000L + id, nickname, open_id, username)
}

class Seed(val roles: List<Role> = listOf(), val areas: List<AreaList> = listOf(), val accounts: List<Account> = listOf())

class Store(seed: File) {
    private val data = Gson().fromJson(seed.readText(), Seed::class.java)
    val roles = data.roles
    val areas = data.areas
    val accounts = data.accounts.toMutableList()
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
            call.param("sex").toIntOrNull()?.let { sex = Sex(listOf("未知", "男", "女")[it], it) }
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
}
