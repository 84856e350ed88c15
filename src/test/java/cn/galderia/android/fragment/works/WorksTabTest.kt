package cn.galderia.android.fragment.works

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.galderia.android.AppHost
import cn.galderia.android.AppHost.text
import cn.galderia.android.MainActivity
import cn.galderia.android.R
import cn.galderia.android.activity.OtherHomeActivity
import com.garmeza.rskj.common.bean.MemberAttentionList
import com.garmeza.rskj.common.bean.WorksList
import com.lxj.androidktx.adapter.SuperAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorksTabTest {
    private val store = AppHost.server.store

    private fun RecyclerView.item(position: Int): View {
        scrollToPosition(position)
        AppHost.waitFor { layoutManager!!.findViewByPosition(position) != null }
        return layoutManager!!.findViewByPosition(position)!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> RecyclerView.items() = (adapter as SuperAdapter<T>).list

    /** The works tab's page [index], once it is shown. */
    private fun Fragment.page(index: Int): RecyclerView {
        AppHost.waitFor { childFragmentManager.findFragmentByTag("f$index")?.isResumed == true }
        return childFragmentManager.findFragmentByTag("f$index")!!.requireView().findViewById(R.id.mRecycler)
    }

    @Test
    fun theWorksTabListsWorksByTabLikesThemAndOpensTheirAuthors() {
        val me = AppHost.signIn("13800000003")
        val main = AppHost.launch(MainActivity::class.java)
        val mainFragment = main.supportFragmentManager.fragments[0].childFragmentManager.fragments[0]
        mainFragment.requireView().findViewById<View>(R.id.menu_system).performClick()
        AppHost.waitFor { mainFragment.childFragmentManager.findFragmentByTag("f2")?.isResumed == true }
        val works = mainFragment.childFragmentManager.findFragmentByTag("f2")!!

        val latest = works.page(0)
        AppHost.waitFor { latest.items<WorksList>().map { it.id }.containsAll(listOf(1, 2, 3)) }
        AppHost.clickText(works.requireView(), "推荐")
        val recommended = works.page(1)
        AppHost.waitFor { recommended.items<WorksList>().isNotEmpty() }
        assertTrue(recommended.items<WorksList>().all { it.is_recommend == 1 })
        AppHost.clickText(works.requireView(), "关注")
        val follows = works.page(2)
        AppHost.waitFor { follows.items<MemberAttentionList>().any { it.member.nickname == "小红" } }
        val her = follows.item(follows.items<MemberAttentionList>().indexOfFirst { it.member.nickname == "小红" })
        assertEquals("小红", her.findViewById<TextView>(R.id.tv_nickname).text)
        assertEquals(R.drawable.icon_mine_girl, shadowOf(her.findViewById<ImageView>(R.id.iv_sex).drawable).createdFromResId)

        AppHost.clickText(works.requireView(), "最新")
        val position = latest.items<WorksList>().indexOfFirst { it.id == 2 }
        assertEquals("0", latest.item(position).findViewById<TextView>(R.id.tv_num).text)
        latest.item(position).findViewById<View>(R.id.mIVZan).performClick()
        AppHost.waitFor { latest.item(position).findViewById<TextView>(R.id.tv_num).text == "1" }
        assertTrue(me.id to 2 in store.approvals)
        AppHost.idleFor(1_000) // clickNoRepeat
        latest.item(position).findViewById<View>(R.id.mIVZan).performClick()
        AppHost.waitFor { latest.item(position).findViewById<TextView>(R.id.tv_num).text == "0" }
        assertTrue(me.id to 2 !in store.approvals)

        latest.item(position).findViewById<View>(R.id.civ_header).performClick()
        val page = AppHost.awaitStart(OtherHomeActivity::class.java)
        AppHost.waitFor { page.text(R.id.textView64) == "小红" }
    }
}
