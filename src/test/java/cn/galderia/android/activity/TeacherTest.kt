/*
 * Drives the teacher screens end to end under Robolectric against the server store reached through
 * AppHost.server. Each test signs in with a seeded phone. It then reaches a screen through the
 * Mine tab's teacher entry (teacherArea) or by launching it directly. It clicks views by resource
 * id, waits for answers, and asserts on the rendered text and on the store's records. The store is
 * shared state, and tests change it by confirming an enrolment, paying an order, saving a profile
 * or adding an account. Writes made from the test thread are wrapped in synchronized(store).
 */
package cn.galderia.android.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import cn.galderia.android.AppHost
import cn.galderia.android.AppHost.click
import cn.galderia.android.AppHost.clickItem
import cn.galderia.android.AppHost.clickText
import cn.galderia.android.AppHost.items
import cn.galderia.android.AppHost.list
import cn.galderia.android.AppHost.page
import cn.galderia.android.AppHost.picture
import cn.galderia.android.AppHost.text
import cn.galderia.android.AppHost.type
import cn.galderia.android.R
import cn.galderia.android.fragment.works.WorksItemFragment
import cn.qqtheme.framework.picker.OptionPicker
import cn.galderia.server.newOrder
import cn.galderia.server.paid
import com.garmeza.rskj.common.bean.CourseData
import com.garmeza.rskj.common.bean.MineInfo
import com.garmeza.rskj.common.bean.MySignUp
import com.garmeza.rskj.common.bean.MyUnit1
import com.garmeza.rskj.common.bean.TeacherManagementMoneyExtractList
import com.garmeza.rskj.common.bean.TeacherManagementMoneyObtainList
import com.garmeza.rskj.common.bean.WorksList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TeacherTest {
    /**
     * The same store the app's requests change, so assertions can read the results of those
     * requests directly.
     */
    private val store = AppHost.server.store

    /** Opens the teacher's area from Mine's teacher entry. */
    private fun teacherArea(phone: String): TeacherManageActivity {
        AppHost.signIn(phone)
        val tab = MineTab()
        // Waits for the entry view to be visible before clicking it; the method returns whichever
        // TeacherManageActivity that click starts.
        AppHost.waitFor { tab.visible(R.id.mCL1) }
        tab.click(R.id.mCL1)
        return AppHost.awaitStart(TeacherManageActivity::class.java)
    }

    @Test
    fun managingTeacherConfirmsASignUpAndSeesStudentsWorksAndClasses() {
        val manage = teacherArea("13800000001")
        val signUps = manage.list()
        // the bonus entry shows until the role has come
        AppHost.waitFor { signUps.items<MySignUp>().any { it.member.nickname == "小刚" } && manage.mViewModel.memberRoleInfo.value != null }
        assertEquals(View.GONE, manage.findViewById<View>(R.id.mTVBonus).visibility)
        // The row index is kept because the same row is opened again after confirming, to see its
        // changed state.
        val row = signUps.items<MySignUp>().indexOfFirst { it.member.nickname == "小刚" }
        signUps.clickItem(row)
        val card = AppHost.awaitStart(ConfirmationActivity::class.java)
        AppHost.waitFor { card.text(R.id.mTVNickName) == "小刚" }
        // The listed views are read in order and compared position by position with the expected
        // strings, ending with the handle and phone that the copy and call buttons below act on.
        assertEquals(listOf("7 杭州市", "体验课", "体验营", "入门", "待确认", "xiaogang_mama", "13800000071"),
            listOf(R.id.mTVAge, R.id.shapeTextView3, R.id.shapeTextView31, R.id.shapeTextView34, R.id.shapeTextView32,
                R.id.shapeTextView36, R.id.shapeTextView35).map { card.text(it) })
        card.click(R.id.shapeTextView366)
        assertEquals("复制成功", AppHost.toast())
        val clipboard = card.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy button must put exactly the shown handle into the first item of the system
        // clipboard.
        assertEquals("xiaogang_mama", clipboard.primaryClip!!.getItemAt(0).text)
        card.click(R.id.shapeTextView355)
        // Robolectric records started intents instead of dialling; the call must use ACTION_CALL
        // with a tel: URI built from the shown phone.
        val call = shadowOf(card).nextStartedActivity
        assertEquals(Intent.ACTION_CALL to "tel:13800000071", call.action to call.dataString)
        card.click(R.id.mTVSubmit)
        AppHost.waitFor { card.isFinishing }
        assertEquals("成功", AppHost.toast())
        // Confirming must write a positive confirm_time on enrolment 71 in the store, the record
        // behind this row.
        assertTrue(store.enrollments.single { it.id == 71 }.confirm_time > 0)
        signUps.clickItem(row)
        val confirmed = AppHost.awaitStart(ConfirmationActivity::class.java)
        AppHost.waitFor { confirmed.text(R.id.shapeTextView32) == "已确认" }
        // Reopened after confirming, the card shows the confirmed status and no longer offers its
        // submit button.
        assertEquals(View.GONE, confirmed.findViewById<View>(R.id.mTVSubmit).visibility)

        manage.click(R.id.mTVWork)
        // StudentWorkActivity must host exactly one WorksItemFragment; single() fails if there are
        // none or several.
        val works = AppHost.awaitStart(StudentWorkActivity::class.java).supportFragmentManager.fragments.filterIsInstance<WorksItemFragment>().single()
        // Waits for the fragment to be resumed as well as for works 1 to 3, so the list is read
        // from a live fragment.
        AppHost.waitFor { works.isResumed && works.list().items<WorksList>().map { it.id }.containsAll(listOf(1, 2, 3)) }
        assertTrue(works.list().items<WorksList>().all { it.member?.nickname in listOf("小明", "小红", "小刚", "小美") })

        manage.click(R.id.mTVClass)
        val classes = AppHost.awaitStart(MyClassActivity::class.java).list()
        AppHost.waitFor { classes.items<CourseData>().map { it.title } == listOf("7天绘画体验课", "少儿创意美术系统课") }
        // Item 1 is the second class; its details header shows the course title and the current
        // level on the right-hand button.
        classes.clickItem(1)
        val details = AppHost.awaitStart(MyClassDetailsActivity::class.java)
        assertEquals("少儿创意美术系统课" to "L1", details.text(R.id.textView10) to details.text(R.id.mTVRight))
        // Re-read on every call, so after the level switch it returns the new level's units.
        fun units() = details.page(0).list().items<MyUnit1>().map { it.title }
        AppHost.waitFor { units() == listOf("点线面", "色彩的冷暖", "我的小房子") }
        // Tabs are switched by their label text inside the magic_indicator strip; page 1 holds
        // this class's students.
        clickText(details.findViewById<View>(R.id.magic_indicator), "学生列表")
        AppHost.waitFor { details.page(1).list().items<MineInfo>().map { it.member?.nickname }.containsAll(listOf("小红", "小美")) }

        details.click(R.id.mTVRight)
        // Picking a level updates the button text at once and reloads the units, which the wait
        // below expects to become the second level's list.
        AppHost.pick("L2")
        assertEquals("L2", details.text(R.id.mTVRight))
        clickText(details.findViewById<View>(R.id.magic_indicator), "课程列表")
        AppHost.waitFor { units() == listOf("透视入门", "静物写生", "创意海报") }
    }

    @Test
    fun recruitingTeacherSeesBonusesWithRulesAndSavesTheProfile() {
        val invited = store.byPhone("13800000071")!!
        // An order for the invited member is created and paid before the recruiting teacher signs
        // in, so it already appears in that teacher's sign-up list.
        synchronized(store) { store.paid(store.newOrder(invited) { course_id = 3; level_id = 31 }) }
        val manage = teacherArea("13800000002")
        AppHost.waitFor { manage.list().items<MySignUp>().any { it.member.nickname == "小刚" && it.course.title == "硬笔书法入门" } }
        manage.click(R.id.mTVBonus)
        val bonus = AppHost.awaitStart(BonusActivity::class.java)
        // The total is the sum of the two obtained bonuses checked below: 29.90 + 199.90 = 229.80.
        AppHost.waitFor { bonus.text(R.id.textView57) == "¥229.80" }
        assertEquals(listOf("¥29.90", "1", "2"), listOf(R.id.textView54, R.id.textView53, R.id.textView58).map { bonus.text(it) })
        AppHost.waitFor { bonus.page(0).list().items<TeacherManagementMoneyObtainList>().size == 2 }
        assertEquals(listOf("小刚" to "29.90", "小美" to "199.90"),
            bonus.page(0).list().items<TeacherManagementMoneyObtainList>().map { it.member.nickname to it.money })
        // The rules button gets its click listener only after loading, so clicking before then
        // would open no dialog.
        AppHost.waitFor { bonus.findViewById<View>(R.id.mTVRight).hasOnClickListeners() }
        bonus.click(R.id.mTVRight)
        assertEquals("分红规则", AppHost.dialog().findViewById<android.widget.TextView>(R.id.mTVTitle).text)
        clickText(AppHost.dialog(), "我知道了")
        // The second tab lists settlements; a single row with its date and amount is expected.
        clickText(bonus.findViewById<View>(R.id.magic_indicator), "结算")
        AppHost.waitFor { bonus.page(1).list().items<TeacherManagementMoneyExtractList>().isNotEmpty() }
        assertEquals(listOf("2026-11-15" to "199.90"), bonus.page(1).list().items<TeacherManagementMoneyExtractList>().map { it.create_time to it.money })

        manage.click(R.id.mTVData)
        val profile = AppHost.awaitStart(MyProfileActivity::class.java)
        // Waits for the stored name and ID number to appear, so the edits that follow are made on
        // the loaded form.
        AppHost.waitFor { profile.text(R.id.editText2) == "王老师" && profile.text(R.id.editText4) == "440305198803120013" }
        profile.click(R.id.editText3)
        (AppHost.dialog() as OptionPicker).setSelectedIndex(2) // the wheel turned to the third option
        clickText(AppHost.dialog(), "确定")
        assertEquals("保密", profile.text(R.id.editText3))
        profile.click(R.id.editText6)
        // The region is picked level by level: province, city, district. Only the district is
        // checked in the store afterwards.
        AppHost.pick("浙江省", "杭州市", "西湖区")
        profile.type(R.id.editText7, "文三路100号")
        profile.click(R.id.mIVHeader)
        AppHost.pickImage(profile, picture("avatar.png"))
        // Each picked image is uploaded first, and its field switches to a path under
        // AppHost.files only after that, so saving waits for both uploads.
        AppHost.waitFor { profile.sendTeacherInfo.avatar.startsWith(AppHost.files) }
        profile.click(R.id.mIVUpQrCode)
        AppHost.pickImage(profile, picture("qr.png"))
        AppHost.waitFor { profile.sendTeacherInfo.qr_code.startsWith(AppHost.files) }
        profile.click(R.id.mTVRight)
        AppHost.waitFor { profile.isFinishing }
        assertEquals("保存成功", AppHost.toast())
        val me = store.byPhone("13800000002")!!
        // Saving must persist sex, region and address in the member's archive, and must keep the
        // archive's existing weixin value.
        assertEquals(listOf("保密", "西湖区", "文三路100号", "wang_teacher"), listOf(me.archive.sex.text, me.archive.region_id.text, me.archive.address, me.archive.weixin))
        // The QR code's file name must exist in the store's files, and the avatar must point at
        // the uploaded files location.
        assertTrue(store.files.containsKey(me.qr_code.substringAfterLast("/")) && me.avatar.startsWith(AppHost.files))
    }

    @Test
    fun classAndBonusListsThatFailToLoadStillEndTheirRefresh() {
        AppHost.signIn("13800000001")
        val classes = AppHost.launch(MyClassActivity::class.java)
        // The first load must succeed and be answered before a refresh is made to fail, so the
        // failure cannot be mistaken for the initial load.
        AppHost.waitFor { AppHost.answered(classes) && classes.list().items<CourseData>().isNotEmpty() }
        AppHost.refreshFails(classes.list(), "teacher/management/squad/list")

        AppHost.signIn("13800000002")
        // The bonus screen is launched directly for the second account; page 0 is its
        // obtained-bonus list.
        val bonus = AppHost.launch(BonusActivity::class.java).page(0)
        AppHost.waitFor { AppHost.answered(bonus) && bonus.list().items<TeacherManagementMoneyObtainList>().isNotEmpty() }
        AppHost.refreshFails(bonus.list(), "teacher/recruitment/money/obtain/list")
    }

    @Test
    fun aNewTeacherFilesAnIdCardBeforeTheTeachersAreaOpens() {
        // A new account with role_id 3 and no ID card on file; in this test its teacher entry
        // opens the profile form instead of the teacher area.
        synchronized(store) { store.newAccount("13900000703") }.apply { nickname = "周老师"; role_id = 3 }
        AppHost.signIn("13900000703")
        val tab = MineTab()
        AppHost.waitFor { tab.visible(R.id.mCL1) }
        tab.click(R.id.mCL1)
        val profile = AppHost.awaitStart(MyProfileActivity::class.java)
        AppHost.waitFor { profile.text(R.id.editText2) == "周老师" }
        profile.click(R.id.mTVRight)
        // Saving without an ID number is refused with a toast and the form stays open; waiting for
        // the answer as well makes the isFinishing check meaningful.
        AppHost.waitFor { AppHost.toast() == "请输入身份证号" && AppHost.answered(profile) }
        assertFalse(profile.isFinishing)
        profile.type(R.id.editText4, "330106199201010027")
        profile.click(R.id.mTVRight)
        AppHost.waitFor { profile.isFinishing }

        // Once the ID card is filed, the same entry opens the teacher area, and its tip view must
        // become visible.
        tab.back()
        tab.click(R.id.mCL1)
        val manage = AppHost.awaitStart(TeacherManageActivity::class.java)
        AppHost.waitFor { manage.findViewById<View>(R.id.mTVTip).visibility == View.VISIBLE }
    }
}
