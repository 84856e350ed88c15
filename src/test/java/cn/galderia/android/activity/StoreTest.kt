/*
 * Exercises the store and order screens under Robolectric against the test server. It covers
 * exchanging goods for lollipops and buying for cash, where the order stays unpaid until the
 * server's payment notice. It also covers order lists, details, logistics and receipt, addresses
 * being added, edited, made default and deleted by swipe, and refusals by the server. start
 * creates a member, signs in and launches the app from the splash screen, returning the account
 * and the main fragment the tests navigate from. Orders and addresses are often seeded straight
 * into the store; PayVM.answerPaid makes the payment step report success and is reset after each
 * test.
 */
package cn.galderia.android.activity

import android.view.View
import android.widget.TextView
import cn.galderia.android.AppHost
import cn.galderia.android.AppHost.click
import cn.galderia.android.AppHost.clickText
import cn.galderia.android.AppHost.item
import cn.galderia.android.AppHost.items
import cn.galderia.android.AppHost.list
import cn.galderia.android.AppHost.page
import cn.galderia.android.AppHost.tab
import cn.galderia.android.AppHost.tabs
import cn.galderia.android.AppHost.text
import cn.galderia.android.AppHost.type
import cn.galderia.android.MainActivity
import cn.galderia.android.R
import cn.galderia.android.fragment.MainFragment
import cn.galderia.server.Account
import cn.galderia.server.now
import cn.galderia.server.paid
import cn.galderia.server.ship
import cn.galderia.server.newOrder
import com.garmeza.rskj.common.bean.Address
import com.garmeza.rskj.common.bean.CityId
import com.garmeza.rskj.common.bean.IsDefault
import com.garmeza.rskj.common.bean.ProvinceId
import com.garmeza.rskj.common.bean.RegionId
import com.lxj.androidktx.pay.PayVM
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    private val store = AppHost.server.store

    @After
    fun tearDown() {
        // A static switch; without this reset, payments in later tests would be reported as paid.
        PayVM.answerPaid = false
    }

    companion object {
        /** A new member with [lollipops], signed in; the app starts from its launcher into the main screen. */
        fun start(phone: String, lollipops: Int = 0): Pair<Account, MainFragment> {
            // The nickname, avatar and lollipop balance are set before signing in, so the app
            // loads them on its first screens.
            val me = AppHost.server.store.newAccount(phone).apply { nickname = "小华"; avatar = "https://img.app.example/a.jpg"; asset.lollipop = lollipops }
            AppHost.signIn(phone)
            AppHost.launch(SplashActivity::class.java)
            AppHost.idleFor(1_500)
            // Going through the splash screen after sign-in lands on the main screen, whose tabs
            // give the MainFragment.
            return me to AppHost.awaitStart(MainActivity::class.java).tabs
        }
    }

    private fun addressOf(me: Account) = synchronized(store) {
        // The new id is one more than the highest address id in the store, or 1 when there are
        // none; with ids 1 and 3 present it is 4. The address goes into the store directly, not
        // through the app.
        Address("科技园1号", CityId("深圳市", "440300"), now(), (store.orders.addresses.maxOfOrNull { it.id } ?: 0) + 1, IsDefault("是", 1),
            me.id, "13912345678", name = "小华", province_id = ProvinceId("广东省", "440000"), region_id = RegionId("南山区", "440305"))
            .also { store.orders.addresses += it }
    }

    /** Picks the member's address on ConfirmOrder through the address list, and checks that ConfirmOrder shows it. */
    private fun pickAddress(confirm: ConfirmOrderActivity) {
        confirm.click(R.id.mCLSelectAddress1)
        val list = AppHost.awaitStart(ShippingAddressActivity::class.java)
        // Choosing a row's mView picks that address and finishes the list at once.
        list.list().item(0).findViewById<View>(R.id.mView).performClick()
        assertTrue(list.isFinishing)
        // The list's result is delivered to ConfirmOrder by hand, as onActivityResult would
        // receive it.
        shadowOf(confirm).receiveResult(list.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        assertEquals("小华 13912345678", confirm.text(R.id.mTVName))
        // The address line is province, city, district and street run together.
        assertEquals("广东省深圳市南山区科技园1号", confirm.text(R.id.textView25))
    }

    private fun openGoods(main: MainFragment, position: Int): StoreDetailsActivity {
        // Goods are opened by their position in the list on the store tab.
        val goods = main.tab(R.id.menu_public, 3).list()
        goods.item(position).performClick()
        return AppHost.awaitStart(StoreDetailsActivity::class.java)
    }

    @Test
    fun exchangingGoodsForLollipops() {
        val (me, main) = start("13900000601", lollipops = 50)
        addressOf(me)
        val details = openGoods(main, 0) // 24色水彩笔, 20 lollipops
        AppHost.waitFor { details.text(R.id.mBottomTip) == "可以兑换" }
        assertEquals("我的棒棒糖 50个", details.text(R.id.mLollipop))
        details.click(R.id.mLLExchange)
        val confirm = AppHost.awaitStart(ConfirmOrderActivity::class.java)
        // The confirm screen loads the total for this item, 20 lollipops.
        AppHost.waitFor { confirm.text(R.id.textView26) == "20" }
        pickAddress(confirm)
        confirm.click(R.id.mTVSubmit)
        val success = AppHost.awaitStart(PaySuccessActivity::class.java)
        assertEquals("兑换成功", AppHost.toast())
        assertEquals("兑换成功", success.text(R.id.mTVTip))
        // 50 lollipops less the 20 spent leaves 30 on the server's account.
        assertEquals(30, me.asset.lollipop)

        success.click(R.id.mSTVTop1)
        // The second page of the orders screen lists goods orders.
        val goodsOrders = AppHost.awaitStart(OrderActivity::class.java).page(1).list()
        AppHost.waitFor { goodsOrders.items<Any>().size == 1 }
        assertEquals("24色水彩笔", goodsOrders.item(0).text(R.id.tv_name))
        assertEquals("20", goodsOrders.item(0).text(R.id.tv_price))

        // 30 left: 油画棒套装 (40) is out of reach, and its exchange button leads nowhere
        val other = openGoods(main, 2)
        AppHost.waitFor { other.text(R.id.mBottomTip) == "抱歉，棒棒糖不足" }
        other.click(R.id.mLLExchange)
        AppHost.settle(300)
        // With too few lollipops the exchange button starts nothing.
        assertNull(shadowOf(other).nextStartedActivity)
    }

    @Test
    fun buyingGoodsForCashStaysUnpaidUntilThePaymentNotice() {
        val (me, main) = start("13900000602")
        addressOf(me)
        val details = openGoods(main, 1) // 儿童画板 ¥89.00
        AppHost.waitFor { details.text(R.id.mTVMoney) == "￥89.00" }
        details.click(R.id.mLLBuy)
        val confirm = AppHost.awaitStart(ConfirmOrderActivity::class.java)
        AppHost.waitFor { confirm.text(R.id.textView26) == "89.00" }
        pickAddress(confirm)
        confirm.click(R.id.mTVSubmit)
        // The test waits for the pay request's answer in memberOrderGoodsPay. The order then
        // exists on the server with pay_status 0, and ConfirmOrder stays open.
        AppHost.waitFor { confirm.mViewModel.memberOrderGoodsPay.value != null }
        val order = store.orders.orders.single { it.member_id == me.id }
        assertEquals(0, order.pay_status)
        assertFalse(confirm.isFinishing)

        // the unpaid order's pay button in the list reopens ConfirmOrder for that order; paid this time
        main.tab(R.id.menu_me, 4).click(R.id.mCL4)
        val orders = AppHost.awaitStart(OrderActivity::class.java).page(1).list()
        val row = orders.item(0)
        // An unpaid row shows the pay link and the cash price.
        assertEquals("去支付", row.text(R.id.tv_link))
        assertEquals("￥89.00", row.text(R.id.tv_price))
        row.findViewById<View>(R.id.tv_link).performClick()
        val again = AppHost.awaitStart(ConfirmOrderActivity::class.java)
        // The row passes the order's id as the orderId extra, so this screen works on the existing
        // order.
        assertEquals("${order.id}", again.intent.getStringExtra("orderId"))
        AppHost.waitFor { again.text(R.id.textView26) == "89.00" }
        pickAddress(again)
        PayVM.answerPaid = true
        again.click(R.id.mTVSubmit)
        val success = AppHost.awaitStart(PaySuccessActivity::class.java)
        assertEquals("支付成功", success.text(R.id.mTVTip))
        // Paying sent the goods order change to the server.
        assertTrue("POST member/order/goods/change" in AppHost.server.log)
        // The app's success screen does not change the order on the server; pay_status moves to 1
        // only on the payment notice below.
        assertEquals(0, order.pay_status)
        AppHost.api("pay/notify", me, "order_no=${order.order_no}") // answered 200, or it throws
        assertEquals(1, order.pay_status)
    }

    @Test
    fun ordersListDetailLogisticsAndReceipt() {
        val (me, main) = start("13900000603")
        val address = addressOf(me)
        // A paid course order and a paid goods order for 40 lollipops, both to the seeded address,
        // are made directly in the store.
        val courseOrder = synchronized(store) {
            store.newOrder(me) { course_id = 1; level_id = 11; pay_money = "199.00"; address_id = address.id }.also { store.paid(it) }
        }
        val goodsOrder = synchronized(store) {
            store.newOrder(me) { goods_id = 3; exchange_type = 1; lollipop_total = 40; pay_type = 3; address_id = address.id }.also { store.paid(it) }
        }
        // Shipping gives each order a tracking number and carrier, which the logistics screen
        // shows.
        store.ship(courseOrder, "YT0000000001", "圆通速递", "yuantong")
        store.ship(goodsOrder, "SF1234567890", "顺丰速运", "shunfeng")
        main.tab(R.id.menu_me, 4).click(R.id.mCL4)
        val activity = AppHost.awaitStart(OrderActivity::class.java)

        // a course order is confirmed from its row
        val courses = activity.page(0).list()
        assertEquals("￥199.00", courses.item(0).text(R.id.tv_price))
        courses.item(0).findViewById<View>(R.id.tv_look).performClick()
        clickText(AppHost.dialog(), "确定")
        // Confirming receipt sets order_status to 2 and hides the row's confirm button.
        AppHost.waitFor { courseOrder.order_status == 2 && courses.item(0).findViewById<View>(R.id.tv_look).visibility == View.GONE }

        val goods = activity.page(1).list()
        AppHost.waitFor { goods.items<Any>().size == 1 }
        assertEquals(View.VISIBLE, goods.item(0).findViewById<View>(R.id.tv_look).visibility)
        goods.item(0).findViewById<View>(R.id.tv_link).performClick()
        val details = AppHost.awaitStart(OrderDetailsActivity::class.java)
        // The details screen shows the shipped order as awaiting receipt, with the 40-lollipop
        // total, order number and creation time.
        AppHost.waitFor { details.text(R.id.mTVState1) == "待签收" }
        assertEquals("40", details.text(R.id.mTVMoney1))
        assertEquals("订单号：${goodsOrder.order_no}", details.text(R.id.mTVNo1))
        assertEquals("下单时间：${goodsOrder.create_time}", details.text(R.id.textView782))

        details.click(R.id.mTVSubmit1)
        val logistics = AppHost.awaitStart(LogisticsDetailsActivity::class.java)
        // The header is the carrier name, a colon and the tracking number.
        AppHost.waitFor { logistics.text(R.id.mTVTop) == "顺丰速运:SF1234567890" }
        val steps = logistics.list()
        // The first step holds the delivery address in the row's time field; the second reports
        // the carrier's pick-up.
        assertEquals("广东省 深圳市 南山区 科技园1号", steps.item(0).text(R.id.mTVTime))
        assertEquals("商家已发货，顺丰速运已揽收", steps.item(1).text(R.id.mTVDescribe))

        details.click(R.id.mTVSubmit2)
        clickText(AppHost.dialog(), "确定")
        // Receipt confirmed from the details updates the state, hides the button and sets
        // order_status to 2 on the server.
        AppHost.waitFor { details.text(R.id.mTVState) == "已签收" }
        assertEquals("确认收货成功", AppHost.toast())
        assertEquals(View.GONE, details.findViewById<View>(R.id.mTVSubmit2).visibility)
        assertEquals(2, goodsOrder.order_status)
    }

    @Test
    fun addressesAddEditDefaultAndDeleteBySwipe() {
        val (_, main) = start("13900000604")
        val mine = main.tab(R.id.menu_me, 4)
        // Each call reopens the address list from Mine, so it shows the addresses currently on the
        // server.
        fun addresses(): ShippingAddressActivity {
            mine.click(R.id.mCL5)
            return AppHost.awaitStart(ShippingAddressActivity::class.java)
        }
        addresses().click(R.id.mTVSubmit)
        val add = AppHost.awaitStart(AddShippingAddressActivity::class.java)
        add.type(R.id.mEDName, "小华")
        add.type(R.id.mEdPhone, "13912345678")
        add.click(R.id.mCity)
        AppHost.pick("广东省", "深圳市", "南山区")
        assertEquals("广东省 - 深圳市 - 南山区", add.text(R.id.mCity))
        add.type(R.id.mEdAddress, "科技园1号")
        add.click(R.id.mTVSubmit)
        AppHost.waitFor { add.isFinishing }

        var row = addresses().list().item(0)
        assertEquals("广东省深圳市南山区科技园1号", row.text(R.id.mTVAddress))
        // A new address is not default until the switch is turned on in the edit below.
        assertEquals(View.GONE, row.findViewById<View>(R.id.mTVDefault).visibility)
        row.findViewById<View>(R.id.mIVIcon).performClick()
        val edit = AppHost.awaitStart(AddShippingAddressActivity::class.java)
        assertEquals("13912345678", edit.text(R.id.mEdPhone))
        edit.type(R.id.mEDName, "小华妈妈")
        edit.click(R.id.switchWidget)
        edit.click(R.id.mTVSubmit)
        AppHost.waitFor { edit.isFinishing }

        // Looked up as SwipeRecyclerView to reach its swipe menu.
        val list = addresses().findViewById<SwipeRecyclerView>(R.id.mRecycler)
        row = list.item(0)
        assertEquals("小华妈妈", row.text(R.id.mTVUserName))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.mTVDefault).visibility)
        list.smoothOpenRightMenu(0)
        // Depth-first search of the row's views for the TextView labelled with the delete text; it
        // returns the first match or null.
        fun find(v: View): View? = if (v is TextView && v.text == "删除") v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        (find(row)!!.parent as View).performClick()
        // The row leaves the list and the address is gone from the store.
        AppHost.waitFor { list.adapter?.itemCount == 0 }
        assertTrue(store.orders.addresses.none { it.name == "小华妈妈" })
    }

    @Test
    fun theServerRefusesAnExchangeBeyondTheLollipopsAndReceiptOfAnUnshippedOrder() {
        val (me, main) = start("13900000605", lollipops = 20)
        addressOf(me)
        val details = openGoods(main, 0)
        // With 20 lollipops the 20-lollipop item still passes the app's own check.
        AppHost.waitFor { details.text(R.id.mBottomTip) == "可以兑换" }
        details.click(R.id.mLLExchange)
        val confirm = AppHost.awaitStart(ConfirmOrderActivity::class.java)
        AppHost.waitFor { confirm.text(R.id.textView26) == "20" }
        pickAddress(confirm)
        synchronized(store) { me.asset.lollipop = 10 } // spent elsewhere meanwhile
        // The balance dropped to 10 only after the screens checked it, so any refusal now comes
        // from the server.
        confirm.click(R.id.mTVSubmit)
        AppHost.waitFor { AppHost.toast() == "棒棒糖不足" }
        // The server refuses: no order exists for the member and the balance stays at 10.
        assertTrue(store.orders.orders.none { it.member_id == me.id })
        assertEquals(10, me.asset.lollipop)

        // A paid order that has not been shipped.
        val unshipped = synchronized(store) { store.newOrder(me) { goods_id = 1; pay_money = "29.90" }.also { store.paid(it) } }
        // Called straight on the view model; the server answers that the order is not shipped and
        // leaves order_status at 0.
        confirm.mViewModel.memberOrderGoodsFinish("${unshipped.id}")
        AppHost.waitFor { AppHost.toast() == "订单尚未发货" }
        assertEquals(0, unshipped.order_status)
    }
}
