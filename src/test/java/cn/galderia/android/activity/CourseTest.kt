/*
 * Robolectric tests that drive the course screens against the shared test server: opening a course
 * from the Home catalogue, buying one through ConfirmOrder and the payment notification, playing a
 * bought course's lessons for the unit reward, the server's refusals, and customer service. Each
 * test signs a member in, launches MainActivity and follows each started activity through
 * AppHost.awaitStart, mostly waiting on screen text or server state. Tests that buy or earn use
 * members made on demand, and tearDown resets PayVM.answerPaid for later tests.
 */
package cn.galderia.android.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import br.tiagohm.markdownview.MarkdownView
import cn.galderia.android.AppHost
import cn.galderia.android.AppHost.click
import cn.galderia.android.AppHost.clickItem
import cn.galderia.android.AppHost.clickText
import cn.galderia.android.AppHost.item
import cn.galderia.android.AppHost.items
import cn.galderia.android.AppHost.list
import cn.galderia.android.AppHost.page
import cn.galderia.android.AppHost.tab
import cn.galderia.android.AppHost.tabs
import cn.galderia.android.AppHost.text
import cn.galderia.android.MainActivity
import cn.galderia.android.R
import com.garmeza.rskj.common.bean.MyCourse
import cn.galderia.server.Account
import cn.galderia.server.newOrder
import cn.galderia.server.paid
import com.garmeza.rskj.common.bean.Address
import com.garmeza.rskj.common.bean.CourseData
import com.garmeza.rskj.common.bean.IsDefault
import com.garmeza.rskj.common.bean.MyUnit
import com.lxj.androidktx.pay.PayVM
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.zhpan.bannerview.BannerViewPager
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
    /**
     * The server's data, edited directly to seed orders and addresses and read to check what the
     * app sent.
     */
    private val store = AppHost.server.store

    @After
    fun tearDown() {
        // Tests set this to make payments come back as paid; resetting keeps it false for the next
        // test.
        PayVM.answerPaid = false
    }

    /** A member of our own, so that what the tests buy and earn leaves the seeded members as they are. */
    private fun member(phone: String, nickname: String) = store.byPhone(phone) ?: store.newAccount(phone).apply { this.nickname = nickname }

    /** Signs [phone] in, starts on the main screen and opens the tab of [menuId]; answers the tab. */
    private fun tab(phone: String, menuId: Int = R.id.menu_main, index: Int = 0): Fragment {
        // Done before launch, so the app finds the member's login when the main screen starts.
        AppHost.signIn(phone)
        // tabs is the MainFragment; tab clicks menuId and waits until page index is resumed.
        return AppHost.launch(MainActivity::class.java).tabs.tab(menuId, index)
    }

    /** From the My courses tab, opens course [id] of [phone]'s member. */
    private fun myCourse(phone: String, id: Int): CourseListActivity {
        val courses = tab(phone, R.id.menu_project, 1).list()
        // Items come from the server later, so the course is waited for before its index is taken.
        AppHost.waitFor { courses.items<MyCourse>().any { it.course_id == id } }
        courses.clickItem(courses.items<MyCourse>().indexOfFirst { it.course_id == id })
        return AppHost.awaitStart(CourseListActivity::class.java)
    }

    /** Clicks the course [title] in the Home catalogue. */
    private fun Fragment.clickCourse(title: String) {
        // Home shows sections, each with its own inner recycler; only laid-out children are
        // searched, so the course must already be on screen.
        var item: View? = null
        AppHost.waitFor {
            val sections = list()
            item = (0 until sections.childCount).map { sections.getChildAt(it).findViewById<RecyclerView>(R.id.mItemRecycler) }
                .firstNotNullOfOrNull { list -> (0 until list.childCount).map { list.getChildAt(it) }
                    .firstOrNull { list.items<CourseData>()[list.getChildAdapterPosition(it)].title == title } }
            item != null
        }
        // waitFor returned only once item was found.
        item!!.performClick()
    }

    /**
     * The texts of all TextViews under v, depth first; used to recognise the level dialog by its
     * title.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> listOf()
    }

    /**
     * The HTML last loaded into the screen's MarkdownView, or empty before any load, so waits keep
     * polling.
     */
    private fun markdown(root: View) = shadowOf(root.findViewById<MarkdownView>(R.id.markdown_view)).lastLoadDataWithBaseURL?.data.orEmpty()

    @Test
    fun homeCourseOpensItsDetailsAndOneNotYetOpenCannotBeBought() {
        val home = tab("13800000004")
        home.clickCourse("7天绘画体验课")
        val details = AppHost.awaitStart(CourseDetailsActivity::class.java)
        // Both title and buy label are waited for, as the details and the course status arrive
        // separately.
        AppHost.waitFor { details.text(R.id.textView10) == "7天绘画体验课" && details.text(R.id.mTVBuy) == "立即购买" }
        assertEquals("¥9.90", details.text(R.id.textView21))
        assertEquals("¥99.00", details.text(R.id.mTVline_price))
        assertEquals("本期已售 1280", details.text(R.id.mTVSales))
        assertEquals(2, (details.findViewById<BannerViewPager<*, *>>(R.id.mBanner).getChildAt(1) as ViewGroup).childCount)
        assertTrue(markdown(details.page(0).requireView()).contains("<strong>课程亮点</strong>"))
        // Switching by indicator title exercises the title-to-page link set up by
        // initMagicIndicator.
        clickText(details.findViewById<View>(R.id.magic_indicator), "课程安排")
        assertTrue(markdown(details.page(1).requireView()).contains("第一单元：认识线条"))
        // performClick on a view with no listener does nothing, so the test waits until one is
        // set.
        AppHost.waitFor { details.findViewById<View>(R.id.mIVRight).hasOnClickListeners() }
        assertEquals("由小红邀请", details.text(R.id.mShareName))
        details.click(R.id.mIVRight)
        assertEquals("分享成功", AppHost.toast())

        home.clickCourse("寒假绘画营")
        val closed = AppHost.awaitStart(CourseDetailsActivity::class.java)
        AppHost.waitFor { closed.text(R.id.mTVBuy) == "报名未开始" }
        // Log length before the click; only entries after it are checked.
        val asked = AppHost.server.log.size
        closed.click(R.id.mTVBuy)
        // A fixed wait, because the check is that no request comes at all.
        AppHost.settle(500)
        assertFalse(AppHost.server.log.drop(asked).any { it.startsWith("GET education/courseware/level/select") })
    }

    @Test
    fun buyingACourseNeedsAnAddressAndTheProvidersNotice() {
        // A fresh member, so the orders and addresses made here belong to no seeded account.
        val member = member("13900000401", "小兰")
        val home = tab("13900000401")
        home.clickCourse("硬笔书法入门")
        val details = AppHost.awaitStart(CourseDetailsActivity::class.java)
        // Repeated for each attempt: wait for the buy button, open the level dialog, pick 基础 and
        // follow to ConfirmOrder.
        fun chooseLevel(): ConfirmOrderActivity {
            // the buy button answers clicks once the course's details have come, after its status
            AppHost.waitFor { details.text(R.id.mTVBuy) == "立即购买" && details.findViewById<View>(R.id.mTVBuy).hasOnClickListeners() }
            details.click(R.id.mTVBuy)
            // There may be no dialog yet, so any failure counts as not shown.
            AppHost.waitFor { runCatching { AppHost.dialog().isShowing && texts(AppHost.dialog().window!!.decorView).contains("请选择学习等级") }.getOrDefault(false) }
            clickText(AppHost.dialog(), "基础")
            return AppHost.awaitStart(ConfirmOrderActivity::class.java)
        }
        val noAddress = chooseLevel()
        assertEquals("硬笔书法入门", noAddress.text(R.id.mTVClassName))
        assertEquals("299.00", noAddress.text(R.id.textView26))
        // A non-null value means the default-address answer has come, so submit is not racing it.
        AppHost.waitFor { noAddress.mViewModel.memberAddressDefault.value != null } // none
        noAddress.click(R.id.mTVSubmit)
        assertEquals("请选择地址", AppHost.toast())
        // Closed so that later starts come from the next ConfirmOrder.
        noAddress.finish()

        // The next free address id, max + 1 or 1 when there are none, marked default for this
        // member.
        store.orders.addresses += Address("科技园1号", id = (store.orders.addresses.maxOfOrNull { it.id } ?: 0) + 1, is_default = IsDefault("是", 1), member_id = member.id, mobile = "13900000401", name = "小兰妈妈")
        val confirm = chooseLevel()
        AppHost.waitFor { confirm.text(R.id.mTVName) == "小兰妈妈 13900000401" }
        confirm.click(R.id.mTVSubmit)
        AppHost.waitFor { confirm.mViewModel.memberOrderCoursePay.value != null }
        // single fails if submit made zero or several orders for course 3.
        val order = store.orders.orders.single { it.member_id == member.id && it.course_id == 3 }
        assertEquals(0, order.pay_status)
        assertEquals("299.00", order.pay_money)
        assertFalse(confirm.isFinishing)

        // the unpaid order waits in Mine → 我的订单 with its pay button, which reopens ConfirmOrder for it
        home.requireParentFragment().tab(R.id.menu_me, 4).click(R.id.mCL4)
        // First row of the order list's first page: the new unpaid order.
        val row = AppHost.awaitStart(OrderActivity::class.java).page(0).list().item(0)
        assertEquals("去支付", row.text(R.id.tv_link))
        row.findViewById<View>(R.id.tv_link).performClick()
        val again = AppHost.awaitStart(ConfirmOrderActivity::class.java)
        AppHost.waitFor { again.text(R.id.mTVName).isNotEmpty() }
        PayVM.answerPaid = true
        again.click(R.id.mTVSubmit)
        AppHost.waitFor { again.isFinishing }
        // Still unpaid: the order changes only when the server hears the notification below.
        assertEquals(0, order.pay_status)
        // Sends the payment notification with the member's token.
        AppHost.api("pay/notify", member, "order_no=${order.order_no}")
        val success = AppHost.awaitStart(PaySuccessActivity::class.java)
        AppHost.waitFor { success.text(R.id.mTVTeacherName) == "王老师" }
        assertEquals("13800000002", success.text(R.id.textView33))
        assertEquals("wang_teacher", success.text(R.id.textView31))

        // the first ConfirmOrder heard the payment too: forget the screens it asked for
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        // A bought course opens PaySuccess with the teacher's contacts instead of the details.
        home.clickCourse("硬笔书法入门")
        val contact = AppHost.awaitStart(PaySuccessActivity::class.java)
        AppHost.waitFor { contact.text(R.id.mTVTeacherName) == "王老师" }
        contact.click(R.id.mSTVTop1)
        // The bought course's unit list is opened for course id 3.
        assertEquals(3, AppHost.awaitStart(CourseListActivity::class.java).intent.getIntExtra("id", 0))
    }

    /** 小强 bought course [courseId] at [levelId] today: its first unit is open, the second a week later. */
    private fun boughtToday(courseId: Int, levelId: Int): Account {
        // The same member in every test; each call adds another paid order.
        val member = member("13900000402", "小强")
        // newOrder makes the order and paid marks it paid, bypassing the app's purchase flow.
        store.paid(store.newOrder(member) { course_id = courseId; level_id = levelId })
        return member
    }

    @Test
    fun aLessonPlaysToItsEndAndTheUnitRewardsLollipops() {
        val member = boughtToday(3, 31)
        // The balance before, to check that exactly five are added.
        val lollipops = member.asset.lollipop
        val units = myCourse("13900000402", 3).list()
        AppHost.waitFor { units.items<MyUnit>().size == 2 }
        units.clickItem(0)
        val video = AppHost.awaitStart(VideoListActivity::class.java)
        AppHost.waitFor { video.list().items<MyUnit>().map { it.point.title } == listOf("基本笔画·讲解", "基本笔画·示范") }

        video.list().clickItem(0)
        val player = AppHost.awaitStart(PlayerActivity::class.java)
        // The data and playback must both be ready before completion is simulated.
        AppHost.waitFor { player.mData != null && player.findViewById<StandardGSYVideoPlayer>(R.id.video_player).currentState == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING }
        // Ends playback at once instead of playing the video through.
        player.findViewById<StandardGSYVideoPlayer>(R.id.video_player).completePlayback()
        // Completion of the first point reports point 17 finished to the server.
        AppHost.waitFor { (member.id to 17) in store.finishedPoints }
        assertTrue(player.findViewById<View>(R.id.view).isShown)
        player.click(R.id.xiayige)
        AppHost.waitFor { player.findViewById<StandardGSYVideoPlayer>(R.id.video_player).currentState == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING }
        player.findViewById<StandardGSYVideoPlayer>(R.id.video_player).completePlayback()
        // Finishing the unit's last point offers its reward of 5.
        AppHost.waitFor { player.text(R.id.lingqubangbangtang) == "领取5个棒棒糖" && (member.id to 18) in store.finishedPoints }
        assertTrue(player.findViewById<View>(R.id.view1).isShown)
        player.click(R.id.lingqubangbangtang)
        AppHost.waitFor { player.text(R.id.lingqubangbangtang) == "已领取" }
        assertEquals(lollipops + 5, member.asset.lollipop)

        units.clickItem(0)
        val again = AppHost.awaitStart(VideoListActivity::class.java)
        // Reopening the unit shows both points finished.
        AppHost.waitFor { again.list().items<MyUnit>().map { it.is_finish.value } == listOf(1, 1) }
    }

    @Test
    fun lockedUnitsEmptyUrlsAndASecondClaimAreRefused() {
        val member = boughtToday(2, 22)
        val units = myCourse("13900000402", 2).list()
        AppHost.waitFor { units.items<MyUnit>().size == 3 }
        // The second unit is still locked, so the click only toasts and starts nothing.
        units.clickItem(1)
        assertEquals("当前课程未解锁", AppHost.toast())
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        // on the server: a locked unit's points stay shut, points open in order, a reward is for a finished unit, once
        fun refusal(path: String, form: String) = AppHost.api(path, member, form)["message"].asString
        // Refused both for 13 and for 12, as points open only in order.
        assertEquals("当前视频未解锁", refusal("member/course/unit/point/finish", "id=13"))
        assertEquals("当前视频未解锁", refusal("member/course/unit/point/finish", "id=12"))
        // The unit's reward is refused while its points 11 and 12 are unfinished.
        assertEquals("学完本单元的全部视频才能领取", refusal("member/lollipop/receive", "course_id=2&unit_id=6"))
        AppHost.api("member/course/unit/point/finish", member, "id=11")
        AppHost.api("member/course/unit/point/finish", member, "id=12")
        assertEquals("success", refusal("member/lollipop/receive", "course_id=2&unit_id=6"))
        // After one successful claim, a second one is refused.
        assertEquals("已领取过本单元的棒棒糖", refusal("member/lollipop/receive", "course_id=2&unit_id=6"))

        // the player shows the claimed reward as claimed, and leaves at once without a video
        val point = store.points.first { it.id == 11 }
        // Point 11's address is blanked and restored in finally, so other tests see it unchanged.
        val url = point.url
        try {
            point.url = ""
            units.clickItem(0)
            val video = AppHost.awaitStart(VideoListActivity::class.java)
            AppHost.waitFor { video.list().items<MyUnit>().size == 2 }
            // Point 12 plays; its unit's reward was claimed above, so the player shows 已领取.
            video.list().clickItem(1)
            val player = AppHost.awaitStart(PlayerActivity::class.java)
            AppHost.waitFor { player.mData != null && player.findViewById<StandardGSYVideoPlayer>(R.id.video_player).currentState == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING }
            player.findViewById<StandardGSYVideoPlayer>(R.id.video_player).completePlayback()
            AppHost.waitFor { player.text(R.id.lingqubangbangtang) == "已领取" }
            // Point 11, now with an empty address, makes the player toast and close at once.
            video.list().clickItem(0)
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
        home.click(R.id.mIVCustomer)
        val customer = AppHost.awaitStart(ContactCustomerActivity::class.java)
        AppHost.waitFor { customer.list().items<Any>().size == 3 }
        customer.list().clickItem(2)
        val problem = AppHost.awaitStart(ProblemDetailsActivity::class.java)
        AppHost.waitFor { markdown(problem.window.decorView).contains("<strong>商城</strong>") }

        customer.click(R.id.mTVSubmit)
        val service = AppHost.awaitStart(ContactArtificialActivity::class.java)
        AppHost.waitFor { service.text(R.id.textView57) == "4008001234" }
        service.click(R.id.shapeTextView4)
        assertEquals("huihua_kefu", service.text(R.id.textView60))
        val clipboard = service.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The click copies the handle to the clipboard and confirms with a toast.
        assertEquals("huihua_kefu", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", AppHost.toast())
        service.click(R.id.mTVCallPhone)
        val call = shadowOf(service).nextStartedActivity
        // ACTION_CALL dials straight away rather than opening the dialer.
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:4008001234", call.data.toString())
    }
}
