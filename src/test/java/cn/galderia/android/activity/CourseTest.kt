package cn.galderia.android.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import br.tiagohm.markdownview.MarkdownView
import cn.galderia.android.AppHost
import cn.galderia.android.AppHost.click
import cn.galderia.android.AppHost.clickText
import cn.galderia.android.AppHost.text
import cn.galderia.android.MainActivity
import cn.galderia.android.R
import cn.galderia.android.fragment.MainFragment
import com.garmeza.rskj.common.bean.MyCourse
import cn.galderia.server.Account
import cn.galderia.server.newOrder
import cn.galderia.server.paid
import com.garmeza.rskj.common.bean.Address
import com.garmeza.rskj.common.bean.CourseData
import com.garmeza.rskj.common.bean.IsDefault
import com.garmeza.rskj.common.bean.MyUnit
import com.google.gson.JsonParser
import com.lxj.androidktx.adapter.SuperAdapter
import com.lxj.androidktx.pay.PayVM
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.zhpan.bannerview.BannerViewPager
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CourseTest {
    private val store = AppHost.server.store

    @After
    fun tearDown() {
        PayVM.answerPaid = false
    }

    /** A member of our own, so that what the tests buy and earn leaves the seeded members as they are. */
    private fun member(phone: String, nickname: String) = store.byPhone(phone) ?: store.newAccount(phone).apply { this.nickname = nickname }

    /** Signs [phone] in, starts on the main screen and opens the tab of [menuId]; answers the tab. */
    private fun tab(phone: String, menuId: Int = R.id.menu_main, index: Int = 0): Fragment {
        AppHost.signIn(phone)
        val main = AppHost.launch(MainActivity::class.java)
        val tabs = main.supportFragmentManager.fragments[0].childFragmentManager.fragments[0] as MainFragment
        main.findViewById<View>(menuId).performClick()
        AppHost.waitFor { tabs.childFragmentManager.findFragmentByTag("f$index")?.isResumed == true }
        return tabs.childFragmentManager.findFragmentByTag("f$index")!!
    }

    /** From the My courses tab, opens course [id] of [phone]'s member. */
    private fun myCourse(phone: String, id: Int): CourseListActivity {
        val courses = tab(phone, R.id.menu_project, 1).requireView()
        AppHost.waitFor { courses.items<MyCourse>(R.id.mRecycler).any { it.course_id == id } }
        courses.clickItem(R.id.mRecycler, courses.items<MyCourse>(R.id.mRecycler).indexOfFirst { it.course_id == id })
        return AppHost.awaitStart(CourseListActivity::class.java)
    }

    /** Clicks the course [title] in the Home catalogue. */
    private fun Fragment.clickCourse(title: String) {
        var item: View? = null
        AppHost.waitFor {
            val sections = requireView().findViewById<RecyclerView>(R.id.mRecycler)
            item = (0 until sections.childCount).map { sections.getChildAt(it).findViewById<RecyclerView>(R.id.mItemRecycler) }
                .firstNotNullOfOrNull { list -> (0 until list.childCount).map { list.getChildAt(it) }
                    .firstOrNull { (list.adapter as SuperAdapter<*>).list[list.getChildAdapterPosition(it)].let { c -> (c as CourseData).title == title } } }
            item != null
        }
        item!!.performClick()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> View.items(id: Int) = (findViewById<RecyclerView>(id).adapter as SuperAdapter<T>).list

    private fun <T> FragmentActivity.items(id: Int) = window.decorView.items<T>(id)

    /** Clicks the [index]th item of the list [id] once it is shown. */
    private fun FragmentActivity.clickItem(id: Int, index: Int) = window.decorView.clickItem(id, index)

    private fun View.clickItem(id: Int, index: Int) {
        val list = findViewById<RecyclerView>(id)
        AppHost.waitFor { list.findViewHolderForAdapterPosition(index) != null }
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> listOf()
    }

    private fun markdown(root: View) = shadowOf(root.findViewById<MarkdownView>(R.id.markdown_view)).lastLoadDataWithBaseURL?.data.orEmpty()

    /** A request to the server as [member] would make it; answers the envelope. */
    private fun api(path: String, member: Account, form: String = "") = with(URL(AppHost.server.url + path).openConnection() as HttpURLConnection) {
        setRequestProperty("Authorization", "Bearer " + store.signIn(member))
        if (form.isNotEmpty()) { requestMethod = "POST"; doOutput = true; outputStream.use { it.write(form.toByteArray()) } }
        JsonParser.parseString(inputStream.reader().readText()).asJsonObject
    }

    @Test
    fun homeCourseOpensItsDetailsAndOneNotYetOpenCannotBeBought() {
        val home = tab("13800000004")
        home.clickCourse("7天绘画体验课")
        val details = AppHost.awaitStart(CourseDetailsActivity::class.java)
        AppHost.waitFor { details.text(R.id.textView10) == "7天绘画体验课" && details.text(R.id.mTVBuy) == "立即购买" }
        assertEquals("¥9.90", details.text(R.id.textView21))
        assertEquals("¥99.00", details.text(R.id.mTVline_price))
        assertEquals("本期已售 1280", details.text(R.id.mTVSales))
        assertEquals(2, (details.findViewById<BannerViewPager<*, *>>(R.id.mBanner).getChildAt(1) as ViewGroup).childCount)
        AppHost.waitFor { details.supportFragmentManager.findFragmentByTag("f1")?.isAdded == true }
        assertTrue(markdown(details.supportFragmentManager.findFragmentByTag("f0")!!.requireView()).contains("<strong>课程亮点</strong>"))
        clickText(details.findViewById<View>(R.id.magic_indicator), "课程安排")
        assertTrue(markdown(details.supportFragmentManager.findFragmentByTag("f1")!!.requireView()).contains("第一单元：认识线条"))
        AppHost.waitFor { details.findViewById<View>(R.id.mIVRight).hasOnClickListeners() }
        assertEquals("由小红邀请", details.text(R.id.mShareName))
        details.click(R.id.mIVRight)
        assertEquals("分享成功", AppHost.toast())

        home.clickCourse("寒假绘画营")
        val closed = AppHost.awaitStart(CourseDetailsActivity::class.java)
        AppHost.waitFor { closed.text(R.id.mTVBuy) == "报名未开始" }
        val asked = AppHost.server.log.size
        closed.click(R.id.mTVBuy)
        AppHost.settle(500)
        assertFalse(AppHost.server.log.drop(asked).any { it.startsWith("GET education/courseware/level/select") })
    }

    @Test
    fun buyingACourseNeedsAnAddressAndTheProvidersNotice() {
        val member = member("13900000401", "小兰")
        val home = tab("13900000401")
        home.clickCourse("硬笔书法入门")
        val details = AppHost.awaitStart(CourseDetailsActivity::class.java)
        fun chooseLevel(): ConfirmOrderActivity {
            AppHost.waitFor { details.text(R.id.mTVBuy) == "立即购买" }
            details.click(R.id.mTVBuy)
            AppHost.waitFor { runCatching { texts(AppHost.dialog().window!!.decorView).contains("请选择学习等级") }.getOrDefault(false) }
            clickText(AppHost.dialog(), "基础")
            return AppHost.awaitStart(ConfirmOrderActivity::class.java)
        }
        val noAddress = chooseLevel()
        assertEquals("硬笔书法入门", noAddress.text(R.id.mTVClassName))
        assertEquals("299.00", noAddress.text(R.id.textView26))
        AppHost.settle(500)
        noAddress.click(R.id.mTVSubmit)
        assertEquals("请选择地址", AppHost.toast())
        noAddress.finish()

        store.orders.addresses += Address("科技园1号", id = (store.orders.addresses.maxOfOrNull { it.id } ?: 0) + 1, is_default = IsDefault("是", 1), member_id = member.id, mobile = "13900000401", name = "小兰妈妈")
        val confirm = chooseLevel()
        AppHost.waitFor { confirm.text(R.id.mTVName) == "小兰妈妈 13900000401" }
        confirm.click(R.id.mTVSubmit)
        AppHost.waitFor { AppHost.server.log.contains("POST member/order/course/pay") }
        AppHost.settle(500)
        val order = store.orders.orders.single { it.member_id == member.id && it.course_id == 3 }
        assertEquals(0, order.pay_status)
        assertEquals("299.00", order.pay_money)
        assertFalse(confirm.isFinishing)

        // the unpaid order waits in Mine → 我的订单 with its pay button, which reopens ConfirmOrder for it
        val main = home.requireActivity()
        main.findViewById<View>(R.id.menu_me).performClick()
        AppHost.waitFor { main.findViewById<View>(R.id.mCL4)?.isShown == true }
        main.click(R.id.mCL4)
        val orders = AppHost.awaitStart(OrderActivity::class.java)
        val row = { orders.supportFragmentManager.findFragmentByTag("f0")?.view?.findViewById<RecyclerView>(R.id.mRecycler)?.findViewHolderForAdapterPosition(0)?.itemView }
        AppHost.waitFor { row()?.findViewById<TextView>(R.id.tv_link)?.text == "去支付" }
        row()!!.findViewById<View>(R.id.tv_link).performClick()
        val again = AppHost.awaitStart(ConfirmOrderActivity::class.java)
        AppHost.waitFor { again.text(R.id.mTVName).isNotEmpty() }
        PayVM.answerPaid = true
        again.click(R.id.mTVSubmit)
        AppHost.waitFor { again.isFinishing }
        assertEquals(0, order.pay_status)
        api("pay/notify", member, "order_no=${order.order_no}")
        val success = AppHost.awaitStart(PaySuccessActivity::class.java)
        AppHost.waitFor { success.text(R.id.mTVTeacherName) == "王老师" }
        assertEquals("13800000002", success.text(R.id.textView33))
        assertEquals("wang_teacher", success.text(R.id.textView31))

        // the first ConfirmOrder heard the payment too: forget the screens it asked for
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        home.clickCourse("硬笔书法入门")
        val contact = AppHost.awaitStart(PaySuccessActivity::class.java)
        AppHost.waitFor { contact.text(R.id.mTVTeacherName) == "王老师" }
        contact.click(R.id.mSTVTop1)
        assertEquals(3, AppHost.awaitStart(CourseListActivity::class.java).intent.getIntExtra("id", 0))
    }

    /** 小强 bought course [courseId] at [levelId] today: its first unit is open, the second a week later. */
    private fun boughtToday(courseId: Int, levelId: Int): Account {
        val member = member("13900000402", "小强")
        store.paid(store.newOrder(member) { course_id = courseId; level_id = levelId })
        return member
    }

    @Test
    fun aLessonPlaysToItsEndAndTheUnitRewardsLollipops() {
        val member = boughtToday(3, 31)
        val lollipops = member.asset.lollipop
        val list = myCourse("13900000402", 3)
        AppHost.waitFor { list.items<MyUnit>(R.id.mRecycler).size == 2 }
        list.clickItem(R.id.mRecycler, 0)
        val video = AppHost.awaitStart(VideoListActivity::class.java)
        AppHost.waitFor { video.items<MyUnit>(R.id.mRecycler).map { it.point.title } == listOf("基本笔画·讲解", "基本笔画·示范") }

        video.clickItem(R.id.mRecycler, 0)
        val player = AppHost.awaitStart(PlayerActivity::class.java)
        AppHost.waitFor { player.mData != null && player.findViewById<StandardGSYVideoPlayer>(R.id.video_player).currentState == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING }
        player.findViewById<StandardGSYVideoPlayer>(R.id.video_player).completePlayback()
        AppHost.waitFor { (member.id to 17) in store.finishedPoints }
        assertTrue(player.findViewById<View>(R.id.view).isShown)
        player.click(R.id.xiayige)
        AppHost.waitFor { player.findViewById<StandardGSYVideoPlayer>(R.id.video_player).currentState == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING }
        player.findViewById<StandardGSYVideoPlayer>(R.id.video_player).completePlayback()
        AppHost.waitFor { player.text(R.id.lingqubangbangtang) == "领取5个棒棒糖" && (member.id to 18) in store.finishedPoints }
        assertTrue(player.findViewById<View>(R.id.view1).isShown)
        player.click(R.id.lingqubangbangtang)
        AppHost.waitFor { player.text(R.id.lingqubangbangtang) == "已领取" }
        assertEquals(lollipops + 5, member.asset.lollipop)

        list.clickItem(R.id.mRecycler, 0)
        val again = AppHost.awaitStart(VideoListActivity::class.java)
        AppHost.waitFor { again.items<MyUnit>(R.id.mRecycler).map { it.is_finish.value } == listOf(1, 1) }
    }

    @Test
    fun lockedUnitsEmptyUrlsAndASecondClaimAreRefused() {
        val member = boughtToday(2, 22)
        val list = myCourse("13900000402", 2)
        AppHost.waitFor { list.items<MyUnit>(R.id.mRecycler).size == 3 }
        list.clickItem(R.id.mRecycler, 1)
        assertEquals("当前课程未解锁", AppHost.toast())
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        // on the server: a locked unit's points stay shut, points open in order, a reward is for a finished unit, once
        fun refusal(path: String, form: String) = api(path, member, form)["message"].asString
        assertEquals("当前视频未解锁", refusal("member/course/unit/point/finish", "id=13"))
        assertEquals("当前视频未解锁", refusal("member/course/unit/point/finish", "id=12"))
        assertEquals("学完本单元的全部视频才能领取", refusal("member/lollipop/receive", "course_id=2&unit_id=6"))
        api("member/course/unit/point/finish", member, "id=11")
        api("member/course/unit/point/finish", member, "id=12")
        assertEquals("success", refusal("member/lollipop/receive", "course_id=2&unit_id=6"))
        assertEquals("已领取过本单元的棒棒糖", refusal("member/lollipop/receive", "course_id=2&unit_id=6"))

        // the player shows the claimed reward as claimed, and leaves at once without a video
        val point = store.points.first { it.id == 11 }
        val url = point.url
        try {
            point.url = ""
            list.clickItem(R.id.mRecycler, 0)
            val video = AppHost.awaitStart(VideoListActivity::class.java)
            AppHost.waitFor { video.items<MyUnit>(R.id.mRecycler).size == 2 }
            video.clickItem(R.id.mRecycler, 1)
            val player = AppHost.awaitStart(PlayerActivity::class.java)
            AppHost.waitFor { player.mData != null && player.findViewById<StandardGSYVideoPlayer>(R.id.video_player).currentState == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING }
            player.findViewById<StandardGSYVideoPlayer>(R.id.video_player).completePlayback()
            AppHost.waitFor { player.text(R.id.lingqubangbangtang) == "已领取" }
            video.clickItem(R.id.mRecycler, 0)
            val empty = AppHost.awaitStart(PlayerActivity::class.java)
            assertEquals("视频地址为空", AppHost.toast())
            assertTrue(empty.isFinishing)
        } finally {
            point.url = url
        }
    }

    @Test
    fun customerServiceAnswersQuestionsAndGivesItsContacts() {
        val home = tab("13800000003")
        home.requireView().findViewById<View>(R.id.mIVCustomer).performClick()
        val customer = AppHost.awaitStart(ContactCustomerActivity::class.java)
        AppHost.waitFor { customer.items<Any>(R.id.mRecycler).size == 3 }
        customer.clickItem(R.id.mRecycler, 2)
        val problem = AppHost.awaitStart(ProblemDetailsActivity::class.java)
        AppHost.waitFor { markdown(problem.window.decorView).contains("<strong>商城</strong>") }

        customer.click(R.id.mTVSubmit)
        val service = AppHost.awaitStart(ContactArtificialActivity::class.java)
        AppHost.waitFor { service.text(R.id.textView57) == "4008001234" }
        service.click(R.id.shapeTextView4)
        assertEquals("huihua_kefu", service.text(R.id.textView60))
        val clipboard = service.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("huihua_kefu", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", AppHost.toast())
        service.click(R.id.mTVCallPhone)
        val call = shadowOf(service).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:4008001234", call.data.toString())
    }
}
