/*
 * Signs in as a second seeded user, opens the works tab (page 2) and switches its three inner
 * pages by tapping their labels, checking each list: newest holds works 1 to 3, recommended holds
 * only works with is_recommend 1, and follows shows 小红 with the girl icon. Back on newest, it
 * likes work 2 and then unlikes it, checking both the count on the list item and the pairs in the
 * server's store. Last, it taps the author's avatar and waits for OtherHomeActivity to show her
 * name.
 */
package cn.galderia.android.fragment.works

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.galderia.android.AppHost
import cn.galderia.android.AppHost.item
import cn.galderia.android.AppHost.items
import cn.galderia.android.AppHost.list
import cn.galderia.android.AppHost.page
import cn.galderia.android.AppHost.tab
import cn.galderia.android.AppHost.tabs
import cn.galderia.android.AppHost.text
import cn.galderia.android.MainActivity
import cn.galderia.android.R
import cn.galderia.android.activity.OtherHomeActivity
import com.garmeza.rskj.common.bean.MemberAttentionList
import com.garmeza.rskj.common.bean.WorksList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorksTabTest {
    /**
     * The server's data store; approvals holds (member id, work id) pairs, as the checks after
     * each like read it.
     */
    private val store = AppHost.server.store

    @Test
    fun theWorksTabListsWorksByTabLikesThemAndOpensTheirAuthors() {
        val me = AppHost.signIn("13800000003")
        val works = AppHost.launch(MainActivity::class.java).tabs.tab(R.id.menu_system, 2)

        val newest = works.page(0)
        val latest = newest.list()
        // containsAll, not equality: the list may hold other works as well.
        AppHost.waitFor { latest.items<WorksList>().map { it.id }.containsAll(listOf(1, 2, 3)) }
        AppHost.clickText(works.requireView(), "推荐")
        val recommended = works.page(1).list()
        AppHost.waitFor { recommended.items<WorksList>().isNotEmpty() }
        assertTrue(recommended.items<WorksList>().all { it.is_recommend == 1 })
        AppHost.clickText(works.requireView(), "关注")
        val follows = works.page(2).list()
        AppHost.waitFor { follows.items<MemberAttentionList>().any { it.member.nickname == "小红" } }
        // The row is found by nickname, so the test does not depend on where the server puts her
        // in the list.
        val her = follows.item(follows.items<MemberAttentionList>().indexOfFirst { it.member.nickname == "小红" })
        assertEquals("小红", her.findViewById<TextView>(R.id.tv_nickname).text)
        // createdFromResId names the resource the sex icon was loaded from, so this checks the
        // girl icon itself and not merely that some image is shown.
        assertEquals(R.drawable.icon_mine_girl, shadowOf(her.findViewById<ImageView>(R.id.iv_sex).drawable).createdFromResId)

        AppHost.clickText(works.requireView(), "最新")
        // 最新 loads again when it is back: like once all its loads have come, or the like is counted twice
        AppHost.waitFor { newest.isResumed && AppHost.answered(newest) }
        // The position is looked up after the reload, because the earlier lookup could point at
        // another row.
        val position = latest.items<WorksList>().indexOfFirst { it.id == 2 }
        // The count starts at "0", so the toggle under test goes 0 to 1 and back to 0.
        assertEquals("0", latest.item(position).findViewById<TextView>(R.id.tv_num).text)
        latest.item(position).findViewById<View>(R.id.mIVZan).performClick()
        AppHost.waitFor { latest.item(position).findViewById<TextView>(R.id.tv_num).text == "1" }
        assertTrue(me.id to 2 in store.approvals)
        AppHost.idleFor(1_000) // clickNoRepeat
        latest.item(position).findViewById<View>(R.id.mIVZan).performClick()
        AppHost.waitFor { latest.item(position).findViewById<TextView>(R.id.tv_num).text == "0" }
        assertTrue(me.id to 2 !in store.approvals)

        // Tapping the author's avatar; awaitStart hands back the activity it starts so its views
        // can be read.
        latest.item(position).findViewById<View>(R.id.civ_header).performClick()
        val page = AppHost.awaitStart(OtherHomeActivity::class.java)
        AppHost.waitFor { page.text(R.id.textView64) == "小红" }
    }
}
