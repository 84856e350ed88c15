/*
 * Signs in as a seeded user, launches MainActivity and steps through its five bottom tabs,
 * checking each one against the fake server's data. The local tab() selects a tab by menu id and
 * also asserts that the ViewPager2 moved to the expected page, so each step checks the
 * menu-to-page mapping as well. Content filled in by server answers is checked through waitFor
 * conditions rather than plain asserts. The home tab is also pulled to refresh, and the test
 * counts the index requests in the server log before and after.
 */
package cn.galderia.android.fragment

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import cn.galderia.android.AppHost
import cn.galderia.android.AppHost.items
import cn.galderia.android.AppHost.list
import cn.galderia.android.AppHost.page
import cn.galderia.android.AppHost.tab
import cn.galderia.android.AppHost.tabs
import cn.galderia.android.AppHost.text
import cn.galderia.android.AppHost.visible
import cn.galderia.android.MainActivity
import cn.galderia.android.R
import com.garmeza.rskj.common.bean.Good
import com.garmeza.rskj.common.bean.HomeData
import com.garmeza.rskj.common.bean.WorksList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainTabsTest {

    @Test
    fun theFiveTabsShowTheServersData() {
        AppHost.signIn("13800000004") // 小红: a system course, two works, 80 lollipops, ¥15 red envelope
        val tabs = AppHost.launch(MainActivity::class.java).tabs
        val pager = tabs.requireView().findViewById<ViewPager2>(R.id.mainViewpager)
        // Wraps AppHost's tab() so every switch also asserts pager.currentItem; a menu id bound to
        // the wrong page fails here, before any content check.
        fun tab(menuId: Int, index: Int) = tabs.tab(menuId, index).also { assertEquals(index, pager.currentItem) }

        val home = tab(R.id.menu_main, 0)
        AppHost.waitFor { home.list().items<HomeData>().size == 4 }
        assertEquals(listOf("体验课", "系统课", "写字课", "寒假课"), home.list().items<HomeData>().map { it.title })
        // The refresh layout is reached as the parent of the nested scroll view, not by an id of
        // its own.
        val refresh = home.requireView().findViewById<View>(R.id.mNestedScrollView).parent as SmartRefreshLayout
        // Requests are counted before autoRefresh, so the wait below needs a new index request and
        // not the one from the first display; RefreshState.None means the refresh has also
        // finished.
        val loads = AppHost.server.log.count { it == "GET education/courseware/index" }
        refresh.autoRefresh(0)
        AppHost.waitFor { AppHost.server.log.count { it == "GET education/courseware/index" } > loads && refresh.state == RefreshState.None }

        val course = tab(R.id.menu_project, 1)
        // mTVTop3 is waited on because it fills in only after the load; once it reads "2", the
        // neighbouring views are read with plain asserts.
        AppHost.waitFor { course.text(R.id.mTVTop3) == "2" }
        assertEquals("0", course.text(R.id.mTVTop2))
        assertEquals(false, course.visible(R.id.mTVTip))
        AppHost.waitFor { course.list().items<Any>().size == 1 }

        val works = tab(R.id.menu_system, 2)
        // Name and count come from the same profile answer; "2" matches the two works of this
        // user.
        AppHost.waitFor { works.text(R.id.mTVNickName) == "小红" && works.text(R.id.textView35) == "2" }
        val latest = works.page(0)
        AppHost.waitFor { latest.list().items<WorksList>().size == 3 }

        val store = tab(R.id.menu_public, 3)
        AppHost.waitFor { store.text(R.id.mTVLollipop) == "80" && store.list().items<Good>().size == 3 }

        val mine = tab(R.id.menu_me, 4)
        AppHost.waitFor { mine.text(R.id.mTVNickName) == "小红" && mine.text(R.id.mTVProduction) == "2" }
        // The ¥15 red envelope is shown with two decimals.
        assertEquals("15.00", mine.text(R.id.mTVRedEnvelope))
        assertEquals("80", mine.text(R.id.mTVLollipop))
        // Both conditions are waited on together because the switch between these two layouts
        // happens after the load.
        AppHost.waitFor { mine.visible(R.id.mCL3) && !mine.visible(R.id.mCL1) }
    }
}
