// Part of stubs/server, the backend's replacement: orders (a course or goods), payment, addresses and the lollipop and
// red-envelope ledgers, which several areas share.
package cn.galderia.server

import com.garmeza.rskj.common.bean.Address
import com.garmeza.rskj.common.bean.CourseOrder
import com.garmeza.rskj.common.bean.ExchangeType
import com.garmeza.rskj.common.bean.Goods
import com.garmeza.rskj.common.bean.Logistics
import com.garmeza.rskj.common.bean.LogisticsListData
import com.garmeza.rskj.common.bean.LogisticsStatus
import com.garmeza.rskj.common.bean.OrderStatus
import com.garmeza.rskj.common.bean.PayStatus
import com.garmeza.rskj.common.bean.PayType
import com.garmeza.rskj.common.bean.Status
import com.garmeza.rskj.common.bean.StoreOrder
import com.garmeza.rskj.common.bean.Type
import com.garmeza.rskj.common.bean.WalletList

/**
 * An order of a course (course_id set) or of goods (goods_id set). pay_type 1 Alipay, 2 WeChat, 3 lollipops;
 * pay_status 0 unpaid, 1 paid; order_status 0 to ship, 1 shipped, 2 received.
 */
class Order(
    var id: Int = 0,
    var order_no: String = "",
    var member_id: Int = 0,
    var course_id: Int = 0,
    var level_id: Int = 0,
    var goods_id: Int = 0,
    var exchange_type: Int = 2,
    var lollipop_total: Int = 0,
    var address_id: Int = 0,
    var pay_money: String = "0.00",
    var pay_type: Int = 2,
    var pay_status: Int = 0,
    var pay_time: Int = 0,
    var order_status: Int = 0,
    var create_time: String = now(),
    var express_no: String = "",
    var express_company: String = "",
    var express_code: String = "",
    val tracking: MutableList<LogisticsListData> = mutableListOf()
)

/** A line of a member's lollipop or red-envelope ledger: type 1 income, 2 spending (or withdrawal). */
class Ledger(
    var id: Int = 0,
    var member_id: Int = 0,
    var lollipop: Boolean = true,
    var type: Int = 1,
    var number: Int = 0,
    var money: String = "0.00",
    var content: String = "",
    var course_id: Int = 0,
    var withdrawal_status: Int = 0,
    var create_time: String = now()
)

class Orders(store: Store) {
    val orders = mutableListOf<Order>()
    val addresses = store.seedAddresses.toMutableList()
    val ledger = mutableListOf<Ledger>()
}

fun Store.order(id: Int, member: Account) =
    orders.orders.firstOrNull { it.id == id && it.member_id == member.id } ?: throw ApiError(404, "订单不存在")

fun Store.newOrder(member: Account, fill: Order.() -> Unit) = Order(
    id = (orders.orders.maxOfOrNull { it.id } ?: 0) + 1,
    order_no = "${System.currentTimeMillis()}${(1000..9999).random()}",
    member_id = member.id
).apply(fill).also { orders.orders += it }

/** The payment provider's notice: the order is paid; a course order gives the member a place on the course. */
fun Store.paid(order: Order) {
    if (order.pay_status == 1) return
    order.pay_status = 1
    order.pay_time = (System.currentTimeMillis() / 1000).toInt()
    if (order.course_id != 0) {
        enrollments += Enrollment((enrollments.maxOfOrNull { it.id } ?: 0) + 1, order.member_id, order.course_id, order.level_id)
    }
}

/** Adds [number] lollipops (spends them when negative) with a ledger line; refuses to go below zero. */
fun Store.lollipops(member: Account, number: Int, content: String, courseId: Int = 0) {
    if (member.asset.lollipop + number < 0) throw ApiError(422, "棒棒糖不足")
    member.asset.lollipop += number
    orders.ledger += Ledger(orders.ledger.size + 1, member.id, true, if (number >= 0) 1 else 2, kotlin.math.abs(number), content = content, course_id = courseId)
}

/** Adds [money] yuan to the red envelope (takes it when negative) with a ledger line; refuses more than it holds. */
fun Store.redEnvelope(member: Account, money: Double, content: String, withdrawal: Boolean = false) {
    val balance = member.asset.red_envelope.toDoubleOrNull() ?: 0.0
    if (balance + money < -0.001) throw ApiError(422, "余额不足")
    member.asset.red_envelope = String.format("%.2f", balance + money)
    orders.ledger += Ledger(orders.ledger.size + 1, member.id, false, if (money >= 0) 1 else 2, money = String.format("%.2f", kotlin.math.abs(money)),
        content = content, withdrawal_status = if (withdrawal) 0 else 1)
}

fun Store.walletLine(l: Ledger) = WalletList(l.content, l.money, l.course_id, l.create_time, l.id, l.member_id, l.number,
    Type(if (l.type == 1) "收入" else "支出", l.type), Type(if (l.withdrawal_status == 1) "已到账" else "审核中", l.withdrawal_status))

fun Store.address(id: Int) = orders.addresses.firstOrNull { it.id == id } ?: Address()

private fun statusOf(o: Order) = OrderStatus(listOf("待发货", "待签收", "已签收")[o.order_status], o.order_status)

private fun payStatusOf(o: Order) = PayStatus(if (o.pay_status == 1) "已支付" else "去支付", o.pay_status)

private fun payTypeOf(o: Order) = PayType(listOf("", "支付宝", "微信", "棒棒糖")[o.pay_type], o.pay_type)

private fun logisticsOf(o: Order) = if (o.express_no.isEmpty()) null else
    Logistics(o.express_company, o.create_time, o.id, o.express_no, o.express_code, LogisticsStatus(statusOf(o).text, o.order_status), o.member_id, o.id)

fun Store.courseOrder(o: Order): CourseOrder {
    val course = catalogue(course(o.course_id))
    return CourseOrder(o.address_id, course, o.course_id, course.courseware_id, o.create_time, o.id, o.level_id, account(o.member_id).member(),
        o.member_id, o.order_no, statusOf(o), address(o.address_id), logisticsOf(o), o.pay_money, payStatusOf(o), o.pay_time, payTypeOf(o))
}

fun Store.storeOrder(o: Order): StoreOrder {
    val g = goods.first { it.id == o.goods_id }
    val goodsView = Goods(g.cash_money, g.cover, g.create_time, g.description, g.exchange_total, g.id, g.lollipop_total, 0, Status("上架", 1), g.title)
    return StoreOrder(o.address_id, o.create_time, ExchangeType(if (o.exchange_type == 1) "棒棒糖兑换" else "现金购买", o.exchange_type), goodsView,
        address(o.address_id), o.goods_id, o.id, o.lollipop_total, account(o.member_id).member(), o.member_id, o.order_no, statusOf(o),
        logisticsOf(o), o.pay_money, payStatusOf(o), o.pay_time, payTypeOf(o))
}

fun ApiServer.orderRoutes() {
    // the payment provider's notice (Alipay / WeChat Pay call it when the user has paid; only a test does here)
    route("POST", "pay/notify", open = true) { call ->
        store.orders.orders.firstOrNull { it.order_no == call.param("order_no") }?.let { store.paid(it) } ?: throw ApiError(404, "订单不存在")
        null
    }
}
