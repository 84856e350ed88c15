// Part of stubs/server, the backend's replacement: the settings the app reads (customer service, rules, agreements,
// FAQ, teacher targets, complaint categories), seeded from seed-common.json.
package cn.galderia.server

import com.garmeza.rskj.common.bean.CommonAgreementUser
import com.garmeza.rskj.common.bean.CommonBonusData
import com.garmeza.rskj.common.bean.CommonProblemList
import com.garmeza.rskj.common.bean.CommonServiceData
import com.garmeza.rskj.common.bean.ComplainCategorySelect
import com.garmeza.rskj.common.bean.LollipopData
import com.garmeza.rskj.common.bean.RedenvelopeData
import com.garmeza.rskj.common.bean.ShareData
import com.garmeza.rskj.common.bean.TargetData

class Settings(
    val service: CommonServiceData = CommonServiceData(),
    val lollipop: LollipopData = LollipopData(),
    val redenvelope: RedenvelopeData = RedenvelopeData(),
    val bonus: CommonBonusData = CommonBonusData(),
    val share: ShareData = ShareData(),
    val agreements: Map<String, CommonAgreementUser> = mapOf(),
    val problems: List<CommonProblemList> = listOf(),
    val targets: List<TargetData> = listOf(),
    val complainCategories: List<ComplainCategorySelect> = listOf()
)

fun ApiServer.commonRoutes() {
    route("POST", "common/service/data") { settings.service }
    route("GET", "common/lollipop/data") { settings.lollipop }
    route("POST", "common/bonus/data") { settings.bonus }
    route("GET", "common/agreement/user", open = true) { settings.agreements.getValue("user") }
    route("GET", "common/agreement/about", open = true) { settings.agreements.getValue("about") }
    route("GET", "common/problem/list") { call -> store.page(settings.problems, call) }
    route("GET", "common/problem/view/{id}") { call -> settings.problems.firstOrNull { "${it.id}" == call.arg() } ?: throw ApiError(404, "问题不存在") }
    route("GET", "common/target/data") { settings.targets }
    route("GET", "complain/category/select") { settings.complainCategories }

    // what the member has withdrawn so far goes with the rules
    route("GET", "common/redenvelope/data") { call ->
        val withdrawn = store.orders.ledger.filter { it.member_id == call.member.id && !it.lollipop && it.type == 2 }.sumOf { it.money.toDouble() }
        settings.redenvelope.copy(withdrawal_total = String.format("%.2f", withdrawn))
    }

    // the invitation poster: its QR code leads to the course (or the app) with the inviting member
    route("POST", "common/share/data") { call ->
        val course = call.param("course_id").takeIf { it.isNotEmpty() }?.let { "&course=$it" }.orEmpty()
        settings.share.copy(qrcode = "https://www.app.example/qrcode?inviter=${call.member.id}$course")
    }
}
