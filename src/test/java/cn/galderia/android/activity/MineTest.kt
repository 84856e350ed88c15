/*
 * Drives the Mine tab of the main screen under Robolectric and checks each flow against the test
 * server reached through AppHost: settings with cache size, cache clearing, the about page and
 * sign-out; the user agreement; profile editing; complaints; the invitation poster; and becoming a
 * teacher. MineTab builds MainActivity, takes the fragment of its Mine tab and forwards view
 * lookups and clicks to it. Its back() replays the lifecycle of returning to that screen, so the
 * tab shows fresh data. Tests seed accounts and orders straight into the server's store, sign in,
 * then drive screens and assert both what they show and what the store holds afterwards.
 */
package cn.galderia.android.activity

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.galderia.android.AppHost
import cn.galderia.android.AppHost.click
import cn.galderia.android.AppHost.clickItem
import cn.galderia.android.AppHost.clickText
import cn.galderia.android.AppHost.list
import cn.galderia.android.AppHost.tab
import cn.galderia.android.AppHost.tabs
import cn.galderia.android.AppHost.text
import cn.galderia.android.AppHost.type
import cn.galderia.android.AppHost.visible
import cn.galderia.android.MainActivity
import cn.galderia.android.R
import cn.galderia.android.activity.login.EditDataActivity
import cn.galderia.android.activity.login.EditDataNextActivity
import cn.galderia.server.mine
import cn.galderia.server.newOrder
import cn.galderia.server.paid
import com.garmeza.rskj.common.utils.CacheUtil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen of a signed-in member, on its Mine tab. */
internal class MineTab {
    /**
     * The activity is built, created and resumed as soon as a MineTab is made, so a test must sign
     * in first, as every test here does before constructing one.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val main: MainActivity = controller.get()
    val fragment: Fragment = main.tabs.tab(R.id.menu_me, 4)

    fun click(id: Int) = fragment.click(id)

    fun text(id: Int) = fragment.text(id)

    fun visible(id: Int) = fragment.visible(id)

    /** The user comes back from a screen started over the main one. */
    fun back() {
        // Pause, stop, restart, start and resume is the order Android runs when a screen started
        // on top finishes. Tests call this after a profile edit, a paid order or a role change,
        // then wait for the tab to show the new data.
        controller.pause().stop().restart().start().resume()
    }
}

@RunWith(RobolectricTestRunner::class)
class MineTest {
    /**
     * In this file, accounts and orders are created in the server's shared store inside
     * synchronized(store) blocks.
     */
    private val store = AppHost.server.store

    /** A student with a profile, known to the server only. */
    private fun newStudent(phone: String, nickname: String) = synchronized(store) { store.newAccount(phone) }.apply {
        this.nickname = nickname
        avatar = "https://img.app.example/avatar/$phone.jpg"
        archive.birthday = "2019-05-01"
    }

    @Test
    fun settingsShowTheUserCacheAndVersionClearTheCacheAndSignOut() {
        AppHost.signIn("13800000003")
        val tab = MineTab()
        // A 307200-byte (300 KB) file under the app's cache directory gives the size label
        // something to count and the cleaner something to delete.
        val cached = File(tab.main.cacheDir, "img/cover.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(300 * 1024)) }
        tab.click(R.id.mCL8)
        val setting = AppHost.awaitStart(SettingActivity::class.java)
        assertEquals("13800000003", setting.text(R.id.tv2222))
        assertEquals("v1.0.0", setting.text(R.id.tv4444))
        // Before clearing, the size label is a KB figure, not the 0K form shown once the cache is
        // empty.
        assertTrue(setting.text(R.id.tv3333).endsWith("KB") && setting.text(R.id.tv3333) != "0K")

        setting.click(R.id.mCL3)
        assertEquals("缓存清理中...", AppHost.toast())
        // Clearing reports its result after a delay, so the test idles two seconds before reading
        // the second toast, which gives the amount freed with two decimals.
        AppHost.idleFor(2_000)
        assertTrue(AppHost.toast()!!.matches(Regex("清除\\d+\\.\\d\\dKB缓存")))
        assertEquals("0K", setting.text(R.id.tv3333))
        assertFalse(cached.exists())

        setting.click(R.id.mCL4)
        val about = AppHost.awaitStart(CommonAgreementUserActivity::class.java)
        AppHost.waitFor { about.text(R.id.mTVTitle) == "关于我们" }
        // The about page is loaded into the WebView as data, so the shadow's last loaded data
        // holds its text.
        assertTrue(shadowOf(about.findViewById<WebView>(R.id.mWebView)).lastLoadData.data.contains("关于绘画教育"))

        // Signing out opens login, clears the login state and finishes the main screen; a fresh
        // launch from the splash screen then goes to login again.
        setting.click(R.id.tv555)
        AppHost.awaitStart(LoginActivity::class.java)
        assertFalse(CacheUtil.isLogin())
        assertTrue(tab.main.isFinishing)
        AppHost.launch(SplashActivity::class.java)
        AppHost.idleFor(1_500)
        AppHost.awaitStart(LoginActivity::class.java)
    }

    @Test
    fun theUserAgreementOpensFromTheLoginLink() {
        AppHost.launch(SplashActivity::class.java)
        AppHost.idleFor(1_500)
        AppHost.awaitStart(LoginActivity::class.java).click(R.id.mCommonAgreementUser)
        val agreement = AppHost.awaitStart(CommonAgreementUserActivity::class.java)
        val web = shadowOf(agreement.findViewById<WebView>(R.id.mWebView))
        // The WebView is filled asynchronously, so lastLoadData stays null until the page content
        // arrives.
        AppHost.waitFor { web.lastLoadData != null }
        assertEquals("用户协议", agreement.text(R.id.mTVTitle))
        assertTrue(web.lastLoadData.data.contains("欢迎使用绘画教育"))
    }

    @Test
    fun profileEditedFromMineReachesTheServerAndShowsOnMine() {
        val me = newStudent("13900000701", "乐乐")
        AppHost.signIn("13900000701")
        val tab = MineTab()
        // The tab fills in from the server after it opens, hence the wait for the nickname set in
        // newStudent.
        AppHost.waitFor { tab.text(R.id.mTVNickName) == "乐乐" }
        tab.click(R.id.mEditor)
        val edit = AppHost.awaitStart(EditDataActivity::class.java)
        AppHost.waitFor { edit.text(R.id.mEDNickName) == "乐乐" && edit.text(R.id.mEDBirthday) == "2019-05-01" }
        edit.type(R.id.mEDNickName, "乐乐宝贝")
        edit.click(R.id.mTVGirl)
        edit.click(R.id.mTVNext)
        // Next finishes this first page at once, before the second page has submitted anything.
        assertTrue(edit.isFinishing)

        val next = AppHost.awaitStart(EditDataNextActivity::class.java)
        AppHost.waitFor { next.text(R.id.mEdCardId) == "13900000701" }
        // This choice is read back below as skill level 2.
        next.click(R.id.mTVBasics2)
        next.click(R.id.mEdCity)
        // The region picker takes province, city and district; the district is what the server
        // keeps as region_id.
        AppHost.pick("浙江省", "杭州市", "西湖区")
        next.click(R.id.mTVSubmit)
        AppHost.waitFor { next.isFinishing }
        // The account returned by newStudent now holds the fields from both pages: nickname, sex,
        // skill level and district.
        assertEquals("乐乐宝贝", me.nickname)
        assertEquals("女", me.archive.sex.text)
        assertEquals(2, me.archive.skill_level.value)
        assertEquals("西湖区", me.archive.region_id.text)

        tab.back()
        // After back() the tab reloads the new nickname and a line that ends with the chosen city.
        AppHost.waitFor { tab.text(R.id.mTVNickName) == "乐乐宝贝" && tab.text(R.id.mTVAge).endsWith("杭州市") }
    }

    @Test
    fun complaintsNeedACategoryAndATextOfAtMost500() {
        AppHost.signIn("13800000003")
        MineTab().click(R.id.mCL7)
        val screen = AppHost.awaitStart(ComplaintsSuggestionsActivity::class.java)
        val chips = screen.list()
        // The five complaint categories arrive from the server after the screen opens.
        AppHost.waitFor { chips.adapter!!.itemCount == 5 }
        screen.click(R.id.mTVSubmit)
        // Submitting checks the category first, then the text.
        assertEquals("请选择投诉类型", AppHost.toast())
        chips.clickItem(1)
        AppHost.settle(600)
        screen.click(R.id.mTVSubmit)
        assertEquals("请输入投诉内容", AppHost.toast())
        screen.type(R.id.mEdText, "很".repeat(600))
        // Typing 600 characters leaves 500; the counter shows the length against the limit of 500.
        assertEquals("500/500", screen.text(R.id.mTVEdTextSize))
        screen.type(R.id.mEdText, "老师点评很及时，希望多一些写生课")
        // The real complaint is 16 characters, counting the full-width comma.
        assertEquals("16/500", screen.text(R.id.mTVEdTextSize))
        AppHost.settle(600)
        screen.click(R.id.mTVSubmit)
        AppHost.waitFor { screen.isFinishing }
        assertEquals("提交成功", AppHost.toast())
        val complaint = store.mine.complaints.last()
        // The chip at index 1 is sent as category id 2, together with the exact text typed.
        assertEquals("2" to "老师点评很及时，希望多一些写生课", complaint.category_id to complaint.content)
    }

    @Test
    fun invitationPosterShowsTheInviterAndTheRules() {
        AppHost.signIn("13800000003")
        MineTab().click(R.id.mCL2)
        val invitation = AppHost.awaitStart(InvitationActivity::class.java)
        assertEquals("由小明邀请", invitation.text(R.id.mShareName))
        val rules = invitation.findViewById<View>(R.id.mTVActivityRules)
        // The rules link gets its click listener only after the screen has loaded its data.
        AppHost.waitFor { rules.hasOnClickListeners() }
        rules.performClick()
        assertEquals("活动规则", AppHost.dialog().findViewById<TextView>(R.id.mTVTitle).text)
        assertTrue(AppHost.dialog().findViewById<TextView>(R.id.mTVContent).text.contains("10元红包"))
        clickText(AppHost.dialog(), "我知道了")
        assertFalse(AppHost.dialog().isShowing)
        invitation.click(R.id.mTVSubmit)
        AppHost.waitFor { AppHost.toast() == "分享成功" }
    }

    @Test
    fun becomingATeacherWaitsForTheCourseTargetThenMineShowsTheTeacherEntry() {
        val me = newStudent("13900000702", "朵朵")
        AppHost.signIn("13900000702")
        val tab = MineTab()
        // A plain student's Mine shows the become-teacher entry mCL3 and hides the teacher entry
        // mCL1; the two swap once the role changes.
        AppHost.waitFor { tab.visible(R.id.mCL3) && !tab.visible(R.id.mCL1) }
        tab.click(R.id.mCL3)
        val screen = AppHost.awaitStart(BecomeTeacherActivity::class.java)
        // The targets arrive from the server: nothing uploaded yet, and the course target is one
        // system course purchase.
        AppHost.waitFor { screen.text(R.id.mTVUpload) == "已上传0个" && screen.text(R.id.textView11) == "购买1次系统课程" }
        assertEquals("已邀请0人", screen.text(R.id.mTVInviteNum))
        assertEquals(listOf("未达成", "未达成", "未达成", "未达成"), listOf(R.id.mTVState1, R.id.mTVState2, R.id.mTVState3, R.id.mTVSubmit).map { screen.text(it) })
        // Only requests logged after this point are checked, so earlier traffic cannot match.
        val requests = AppHost.server.log.size
        screen.click(R.id.mTVSubmit)
        AppHost.settle(300)
        assertFalse("POST member/teacher" in AppHost.server.log.drop(requests))
        // the server refuses too, should the request come before the target
        screen.mViewModel.teacher()
        // Called past the button, the request reaches the server, which answers with a refusal
        // toast and leaves role_id at 1.
        AppHost.waitFor { AppHost.toast() == "未达成条件：请先购买系统课" }
        assertEquals(1, me.role_id)

        // A paid order for course 2, level 21 meets the system-course target on the server.
        synchronized(store) { store.paid(store.newOrder(me) { course_id = 2; level_id = 21 }) }
        tab.back()
        tab.click(R.id.mCL3)
        val again = AppHost.awaitStart(BecomeTeacherActivity::class.java)
        // The reopened screen fetches the targets again and now marks the course target and the
        // button as met.
        AppHost.waitFor { again.text(R.id.mTVSubmit) == "已达成" }
        assertEquals("已达成", again.text(R.id.mTVState1))
        again.click(R.id.mTVSubmit)
        // A successful submit shows the second tip, and the server has set role_id to 3.
        AppHost.waitFor { again.findViewById<View>(R.id.mTVTip2).visibility == View.VISIBLE }
        assertEquals(3, me.role_id)

        tab.back()
        AppHost.waitFor { tab.visible(R.id.mCL1) && !tab.visible(R.id.mCL3) }
        tab.click(R.id.mCL1)
        AppHost.awaitStart(MyProfileActivity::class.java)
    }
}
