/*
 * Walks the sign-in and sign-up flows from the splash screen through login under Robolectric. It
 * covers the agreement gate, phone sign-in with the code the server put in its outbox, and a new
 * member's two-page profile. It also covers a known member going straight to the main screen,
 * WeChat sign-in through a stubbed identity that then binds a phone, and a token revoked on the
 * server. The helpers start, phoneScreen, signIn and completeProfile chain in that order, each
 * picking up the screen the previous one opened.
 */
package cn.galderia.android.activity

import android.app.Activity
import cn.galderia.android.AppHost
import cn.galderia.android.AppHost.click
import cn.galderia.android.AppHost.clickText
import cn.galderia.android.AppHost.page
import cn.galderia.android.AppHost.tabs
import cn.galderia.android.AppHost.text
import cn.galderia.android.AppHost.type
import cn.galderia.android.MainActivity
import cn.galderia.android.R
import cn.galderia.android.activity.login.EditDataActivity
import cn.galderia.android.activity.login.EditDataNextActivity
import cn.galderia.android.activity.login.PhoneActivity
import com.umeng.socialize.UMShareAPI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val store = AppHost.server.store

    @After
    fun tearDown() {
        // UMShareAPI.identity is static and only the WeChat test sets it, so it is cleared after
        // each test to keep it from reaching the next.
        UMShareAPI.identity = null
    }

    private fun start(): Activity {
        val splash = AppHost.launch(SplashActivity::class.java)
        // The splash screen hands over after its delay, hence the 1.5 s idle; it has finished
        // itself once login opens.
        AppHost.idleFor(1_500)
        return AppHost.awaitStart(LoginActivity::class.java).also { assertTrue(splash.isFinishing) }
    }

    /** From a first launch: the agreement ticked, 手机号登录. */
    private fun phoneScreen(): PhoneActivity {
        val login = start()
        // mIVSelect ticks the agreement, without which the phone button only shows a toast.
        login.click(R.id.mIVSelect)
        login.click(R.id.mTVPhone)
        return AppHost.awaitStart(PhoneActivity::class.java)
    }

    /** Asks for a code for [phone] and enters it, as the user reads it from the SMS. */
    private fun PhoneActivity.signIn(phone: String) {
        type(R.id.mEdPhoneNumber, phone)
        click(R.id.mTVGetCode)
        // The server keeps each sent code in outbox under the phone. The test also waits for the
        // button's resend label, so the countdown has started before the code is typed.
        AppHost.waitFor { store.outbox[phone] != null && text(R.id.mTVGetCode).startsWith("重发验证码") }
        type(R.id.mEdCode, store.outbox.getValue(phone))
        click(R.id.mTVNext)
    }

    /** Fills in the profile: avatar, nickname, birthday, sex; then skill level and region, and registers. */
    private fun completeProfile(edit: EditDataActivity, nickname: String) {
        edit.click(R.id.mIVHeader)
        AppHost.pickImage(edit, AppHost.picture("avatar.png"))
        // The picked picture is copied under AppHost.files before the screen uses it.
        AppHost.waitFor { edit.image.startsWith(AppHost.files) }
        // Checks run in order: avatar, nickname, birthday. Clearing the nickname trips the second
        // check, and the next press trips the third.
        edit.type(R.id.mEDNickName, "")
        edit.click(R.id.mTVNext)
        assertEquals("请输入宝宝昵称", AppHost.toast())
        edit.type(R.id.mEDNickName, nickname)
        edit.click(R.id.mTVNext)
        assertEquals("请选择宝宝生日", AppHost.toast())
        edit.click(R.id.mEDBirthday)
        // The date dialog is confirmed with its preselected date.
        clickText(AppHost.dialog(), "确定")
        edit.click(R.id.mTVGirl)
        edit.click(R.id.mTVNext)

        val next = AppHost.awaitStart(EditDataNextActivity::class.java)
        // The first level, read back as skill level 1 in the sign-up test.
        next.click(R.id.mTVBasics1)
        next.click(R.id.mEdCity)
        AppHost.pick("广东省", "深圳市", "南山区")
        // The three picked names are joined with spaced dashes.
        assertEquals("广东省 - 深圳市 - 南山区", next.text(R.id.mEdCity))
        next.click(R.id.mTVSubmit)
        AppHost.awaitStart(MainActivity::class.java)
    }

    @Test
    fun firstLaunchOpensLoginWhichNeedsTheAgreement() {
        val login = start()
        login.click(R.id.mTVPhone)
        assertEquals("请先同意协议", AppHost.toast())
        // Without the ticked agreement no screen starts.
        assertEquals(null, shadowOf(login).nextStartedActivity)
    }

    @Test
    fun newPhoneUserSignsUpWithAProfile() {
        phoneScreen().signIn("13911110001")
        val edit = AppHost.awaitStart(EditDataActivity::class.java)
        edit.click(R.id.mTVNext)
        assertEquals("请选择头像", AppHost.toast())
        completeProfile(edit, "豆豆")

        val account = store.byPhone("13911110001")!!
        assertEquals("豆豆", account.nickname)
        assertEquals("女", account.archive.sex.text)
        assertEquals("南山区", account.archive.region_id.text)
        assertEquals(1, account.archive.skill_level.value)
        // The uploaded avatar is kept in the store under the last path segment of the avatar URL,
        // with content.
        assertTrue(String(store.files.getValue(account.avatar.substringAfterLast("/"))).isNotEmpty())
    }

    @Test
    fun knownUserSignsInToMainAndTheNextStartSkipsLogin() {
        phoneScreen().signIn("13800000003")
        AppHost.awaitStart(MainActivity::class.java)

        AppHost.launch(SplashActivity::class.java)
        AppHost.idleFor(1_500)
        // The sign-in survives across launches, so the next start skips login.
        AppHost.awaitStart(MainActivity::class.java)
    }

    @Test
    fun newWeChatUserBindsAPhoneAndSignsUp() {
        // Stands in for what the WeChat login returns: ids, icon and display name.
        UMShareAPI.identity = mapOf("openid" to "wx-open-1", "unionid" to "wx-union-1", "iconurl" to "https://img.app.example/wx.png", "name" to "微信宝宝")
        val login = start()
        login.click(R.id.mIVSelect)
        login.click(R.id.mTVWeChat)
        val phone = AppHost.awaitStart(PhoneActivity::class.java)
        // A WeChat user without an account reaches the phone screen titled for binding a phone,
        // and the nickname is then prefilled from the WeChat name.
        assertEquals("绑定手机号", phone.text(R.id.textView4))
        phone.signIn("13911110002")
        val edit = AppHost.awaitStart(EditDataActivity::class.java)
        assertEquals("微信宝宝", edit.text(R.id.mEDNickName))
        completeProfile(edit, "微信宝宝")

        // The stored account carries the WeChat openid.
        assertEquals("wx-open-1", store.byPhone("13911110002")!!.open_id)
    }

    @Test
    fun unknownTokenSignsOutAndBackTwiceExits() {
        AppHost.signIn("13800000003")
        // The app keeps a token the server no longer knows; launching the main screen then leads
        // to login and clears the login state.
        AppHost.server.store.signOut(com.garmeza.rskj.common.utils.CacheUtil.getUserToken())
        val main = AppHost.launch(MainActivity::class.java)
        AppHost.awaitStart(LoginActivity::class.java)
        assertEquals(false, com.garmeza.rskj.common.utils.CacheUtil.isLogin())
        val home = main.tabs.page(0)
        AppHost.waitFor { AppHost.answered(home) } // each refused request shows a toast: let them all come first

        main.onBackPressedDispatcher.onBackPressed()
        // The first back only warns with a toast; the second finishes the main screen.
        assertEquals("再按一次退出程序", AppHost.toast())
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
