// Part of stubs/server, the backend's replacement: goods, goods orders and their payment, the order lists of both
// kinds, logistics, shipping addresses, and the red-envelope (withdrawal) and lollipop ledgers.
package cn.galderia.server

import com.garmeza.rskj.common.bean.Address
import com.garmeza.rskj.common.bean.BizContent
import com.garmeza.rskj.common.bean.CityId
import com.garmeza.rskj.common.bean.IsDefault
import com.garmeza.rskj.common.bean.LogisticsList
import com.garmeza.rskj.common.bean.LogisticsListData
import com.garmeza.rskj.common.bean.MemberOrderCourseHandle
import com.garmeza.rskj.common.bean.Pay
import com.garmeza.rskj.common.bean.ProvinceId
import com.garmeza.rskj.common.bean.RegionId
import com.google.gson.Gson
import java.security.MessageDigest

/**
 * The shop ships a paid order: it gets an express number and company (name and code) and its first tracking line.
 * Only a test does this here.
 */
fun Store.ship(order: Order, expressNo: String, company: String, code: String) {
    check(order.pay_status == 1 && order.order_status == 0) { "only a paid order waiting for shipment ships" }
    order.express_no = expressNo
    order.express_company = company
    order.express_code = code
    order.order_status = 1
    order.tracking += LogisticsListData("商家已发货，${company}已揽收", now(), now())
}

private fun Store.myAddress(call: Call, id: String) =
    orders.addresses.firstOrNull { "${it.id}" == id && it.member_id == call.member.id } ?: throw ApiError(404, "收货地址不存在")

private fun Store.myOrders(member: Account, goods: Boolean) =
    orders.orders.filter { it.member_id == member.id && (it.goods_id != 0) == goods }.sortedByDescending { it.id }

private fun Store.myOrder(call: Call, id: String, goods: Boolean) =
    myOrders(call.member, goods).firstOrNull { "${it.id}" == id } ?: throw ApiError(404, "订单不存在")

/** The receiver confirms a shipped order. */
private fun Store.finish(call: Call, goods: Boolean): Boolean {
    val order = myOrder(call, call.param("order_id"), goods)
    if (order.order_status == 0) throw ApiError(422, "订单尚未发货")
    if (order.order_status == 2) throw ApiError(422, "订单已确认收货")
    order.order_status = 2
    order.tracking += LogisticsListData("快件已签收，感谢使用", now(), now())
    return true
}

private fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

/** What the app hands to the payment SDK for an unpaid cash order: an Alipay order string (pay_type 1) or WeChat's prepay. */
fun ApiServer.payment(order: Order, subject: String): Any {
    val notify = "${url}pay/notify"
    if (order.pay_type == 1) {
        val biz = Gson().toJson(BizContent(order.order_no, "QUICK_MSECURITY_PAY", subject, order.pay_money))
        val text = "app_id=2021000000000001&biz_content=$biz&charset=utf-8&method=alipay.trade.app.pay&notify_url=$notify&sign_type=RSA2&version=1.0"
        return "$text&sign=${md5(text)}"
    }
    val time = "${System.currentTimeMillis() / 1000}"
    val prepay = "wx${md5(order.order_no).take(28)}"
    return Pay("wx0000000000000001", md5(time + order.order_no).take(32), "Sign=WXPay", "1600000001", prepay,
        md5(prepay + time).uppercase(), time, notify_url = notify)
}

fun ApiServer.storeRoutes() {
    route("GET", "goods/view/{id}") { call -> store.goods.firstOrNull { "${it.id}" == call.arg() } ?: throw ApiError(404, "商品不存在") }

    // a lollipop exchange (exchange_type 1) or a cash purchase (2) of one item, to an address of the member's
    route("POST", "member/order/goods/handle") { call ->
        val me = call.member
        val good = store.goods.firstOrNull { "${it.id}" == call.param("goods_id") } ?: throw ApiError(404, "商品不存在")
        val address = store.myAddress(call, call.param("address_id"))
        val exchange = call.param("exchange_type") == "1"
        if (exchange && me.asset.lollipop < good.lollipop_total) throw ApiError(422, "棒棒糖不足")
        val payType = if (exchange) 3 else call.param("pay_type").toIntOrNull()?.takeIf { it in 1..2 } ?: throw ApiError(422, "请选择支付方式")
        val order = store.newOrder(me) {
            goods_id = good.id
            exchange_type = if (exchange) 1 else 2
            lollipop_total = if (exchange) good.lollipop_total else 0
            pay_money = if (exchange) "0.00" else good.cash_money
            pay_type = payType
            address_id = address.id
        }
        MemberOrderCourseHandle("${address.id}", create_time = order.create_time, id = order.id, member_id = me.id,
            order_no = order.order_no, pay_money = order.pay_money, pay_type = store.storeOrder(order).pay_type)
    }

    // an unpaid order, before paying again: another address, another way to pay (cash orders)
    route("POST", "member/order/goods/change") { call ->
        val order = store.myOrder(call, call.param("order_id"), true)
        if (order.pay_status == 1) throw ApiError(422, "订单已支付")
        order.address_id = store.myAddress(call, call.param("address_id")).id
        if (order.exchange_type == 2) order.pay_type = call.param("pay_type").toIntOrNull()?.takeIf { it in 1..2 } ?: throw ApiError(422, "请选择支付方式")
        null
    }

    // lollipops are spent at once; cash stays unpaid until the payment provider's notice (pay/notify)
    route("POST", "member/order/goods/pay") { call ->
        val order = store.myOrder(call, call.param("order_id"), true)
        if (order.pay_status == 1) throw ApiError(422, "订单已支付")
        val good = store.goods.first { it.id == order.goods_id }
        if (order.pay_type == 3) {
            store.lollipops(call.member, -order.lollipop_total, "兑换商品：${good.title}")
            store.paid(order)
            good.exchange_total++
            null
        } else payment(order, good.title)
    }

    route("GET", "member/order/goods/list") { call -> store.page(store.myOrders(call.member, true).map { store.storeOrder(it) }, call) }
    route("GET", "member/order/goods/view/{id}") { call -> store.storeOrder(store.myOrder(call, call.arg(), true)) }
    route("POST", "member/order/goods/finish") { call -> store.finish(call, true) }
    route("GET", "member/order/course/list") { call -> store.page(store.myOrders(call.member, false).map { store.courseOrder(it) }, call) }
    route("GET", "member/order/course/view/{id}") { call -> store.courseOrder(store.myOrder(call, call.arg(), false)) }
    route("POST", "member/order/course/finish") { call -> store.finish(call, false) }

    // the tracking of one of the member's shipments, newest line first; state "3" once received
    route("POST", "common/express/data") { call ->
        val order = store.orders.orders.firstOrNull {
            it.member_id == call.member.id && it.express_no.isNotEmpty() && it.express_no == call.param("express_no") && it.express_code == call.param("company_code")
        } ?: throw ApiError(404, "暂无物流信息")
        val received = order.order_status == 2
        LogisticsList(order.express_code, "F00", order.tracking.reversed().toMutableList(), if (received) "1" else "0", "ok",
            order.express_no, if (received) "3" else "0", "200")
    }

    route("GET", "member/address/select") { call -> store.orders.addresses.filter { it.member_id == call.member.id } }
    route("POST", "member/address/view") { call -> store.myAddress(call, call.param("id")) }
    route("POST", "member/address/delete") { call -> store.orders.addresses.remove(store.myAddress(call, call.param("id"))); null }

    // a new address (id "") or a change of one; the default one is the member's only default
    route("POST", "member/address/handle") { call ->
        val me = call.member
        if (listOf("name", "mobile", "province_id", "city_id", "region_id", "address").any { call.param(it).isBlank() }) {
            throw ApiError(422, "请填写完整的收货信息")
        }
        val address = if (call.param("id").isEmpty()) {
            Address(id = (store.orders.addresses.maxOfOrNull { it.id } ?: 0) + 1, member_id = me.id, create_time = now()).also { store.orders.addresses += it }
        } else store.myAddress(call, call.param("id"))
        address.apply {
            name = call.param("name")
            mobile = call.param("mobile")
            province_id = ProvinceId(store.area(call.param("province_id")), call.param("province_id"))
            city_id = CityId(store.area(call.param("city_id")), call.param("city_id"))
            region_id = RegionId(store.area(call.param("region_id")), call.param("region_id"))
            this.address = call.param("address")
        }
        if (call.param("is_default") == "1") {
            store.orders.addresses.filter { it.member_id == me.id }.forEach { it.is_default = IsDefault("否", 0) }
        }
        address.is_default = if (call.param("is_default") == "1") IsDefault("是", 1) else IsDefault("否", 0)
        null
    }

    // a withdrawal to an Alipay account: off the red envelope at once, paid out after review
    route("POST", "member/money/handle") { call ->
        val money = call.param("money").toDoubleOrNull()?.takeIf { it > 0 } ?: throw ApiError(422, "请输入正确的提现金额")
        if (call.param("alipay_account").isBlank() || call.param("alipay_name").isBlank()) throw ApiError(422, "请填写支付宝账号和姓名")
        store.redEnvelope(call.member, -money, "提现到支付宝", withdrawal = true)
        null
    }

    // the ledgers by tab: type 1 income, 2 withdrawals (red envelope) or spending (lollipops)
    route("GET", "member/money/list") { call -> store.page(ledger(call, false), call) }
    route("GET", "member/lollipop/list") { call -> store.page(ledger(call, true), call) }
}

private fun ApiServer.ledger(call: Call, lollipop: Boolean) = store.orders.ledger
    .filter { it.member_id == call.member.id && it.lollipop == lollipop && "${it.type}" == call.param("type") }
    .sortedByDescending { it.id }.map { store.walletLine(it) }
