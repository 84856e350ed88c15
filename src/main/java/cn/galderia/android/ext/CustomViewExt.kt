/*
 * Sets up the app's paged screens and navigation widgets. initMain and initWorks give a ViewPager2
 * its fragment adapter; the works tabs come from worksTabs, whose insertion order keeps indicator
 * titles and list types aligned by index. initMagicIndicator links a MagicIndicator with a
 * ViewPager2 both ways: a title tap changes the page, and the pager's callbacks are forwarded to
 * the indicator and to an action. Bottom navigation gets its menu, long-click interception and
 * checked tint here, and MD adds one rule to the GitHub markdown stylesheet.
 */
package cn.galderia.android.ext

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import br.tiagohm.markdownview.css.styles.Github
import cn.galderia.android.R
import cn.galderia.android.fragment.home.CourseFragment
import cn.galderia.android.fragment.home.HomeFragment
import cn.galderia.android.fragment.home.MineFragment
import cn.galderia.android.fragment.home.StoreFragment
import cn.galderia.android.fragment.home.WorksFragment
import cn.galderia.android.fragment.works.WorksItemFragment
import com.garmeza.rskj.common.widget.ScaleTransitionPagerTitleView
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** 作品页的分类：标题和作品列表的类型（4 为关注） */
private val worksTabs = linkedMapOf("最新" to 0, "推荐" to 2, "关注" to 4)

/**
 * 首页的五个页面：首页、课程、作品、商城、我的
 */
fun initMain(viewPager: ViewPager2, fragment: Fragment) {
    // The user cannot swipe between the five pages; they change only when currentItem is set in
    // code.
    viewPager.isUserInputEnabled = false
    // Keeps all five pages alive off screen, so switching tabs does not recreate them.
    viewPager.offscreenPageLimit = 5
    viewPager.adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount() = 5

        // Positions 0 to 3 map to fixed pages; any other position, in practice 4, gives
        // MineFragment.
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> HomeFragment()
            1 -> CourseFragment()
            2 -> WorksFragment()
            3 -> StoreFragment()
            else -> MineFragment()
        }
    }
}

/**
 * 作品页的各个分类
 */
fun initWorks(viewPager: ViewPager2, fragment: Fragment) {
    viewPager.adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount() = worksTabs.size

        // elementAt walks the values in insertion order: position 1 gives list type 2 (推荐),
        // position 2 gives 4 (关注).
        override fun createFragment(position: Int): Fragment = WorksItemFragment.newInstance(worksTabs.values.elementAt(position))
    }
}

/**
 * 作品页分类的指示器
 */
fun bindViewPager2(magicIndicator: MagicIndicator, viewPager: ViewPager2, action: (Int) -> Unit = CustomViewExtBindViewPager2PageSelectedCallback) {
    // Titles are copied in the same order initWorks uses for pages, so title i matches page i;
    // true spreads them over the width.
    magicIndicator.initMagicIndicator(viewPager, ArrayList(worksTabs.keys), true, action = action)
}

/** The same as the extension below, called with the view pager first */
@JvmName("initViewPager2Of")
fun initViewPager2(viewPager: ViewPager2, activity: FragmentActivity, fragments: ArrayList<Fragment>) =
    viewPager.initViewPager2(activity, fragments)

fun ViewPager2.initViewPager2(activity: FragmentActivity, fragments: ArrayList<Fragment>): ViewPager2 {
    // The list must not be empty: ViewPager2 accepts only limits of at least 1, or its default.
    offscreenPageLimit = fragments.size
    adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount() = fragments.size

        // Hands back the caller's instances rather than creating new ones.
        override fun createFragment(position: Int) = fragments[position]
    }
    return this
}

/** The same as the extension below, called with the indicator first */
@JvmName("initMagicIndicatorOf")
fun initMagicIndicator(
    magicIndicator: MagicIndicator,
    viewPager: ViewPager2,
    dataList: ArrayList<String>,
    autoSize: Boolean,
    textSize: Float,
    action: (Int) -> Unit
) = magicIndicator.initMagicIndicator(viewPager, dataList, autoSize, textSize, action)

/**
 * 标题指示器与 ViewPager2 联动，点击标题切换页面；[isShareIndicator] 为 true 时标题平分宽度
 */
fun MagicIndicator.initMagicIndicator(
    viewPager: ViewPager2,
    dataList: ArrayList<String>,
    isShareIndicator: Boolean = false,
    textSize: Float = 28f,
    action: (Int) -> Unit = CustomViewExtInitMagicIndicatorPageSelectedCallback
) {
    navigator = CommonNavigator(context).apply {
        // Adjust mode spreads the titles over the indicator's width instead of letting them
        // scroll.
        isAdjustMode = isShareIndicator
        adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = dataList.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                ScaleTransitionPagerTitleView(context).apply {
                    text = dataList[index]
                    // The size is in raw pixels, so the default 28f is 28 px on any screen
                    // density.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    normalColor = Color.parseColor("#FF999999")
                    selectedColor = Color.parseColor("#FF333333")
                    setOnClickListener {
                        // A tap only moves the pager; the callback below then updates the
                        // indicator and runs action.
                        viewPager.currentItem = index
                    }
                }

            // No indicator shape is drawn; the selection shows only through the title's normal and
            // selected colours.
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
    }
    // The indicator learns of page changes only through these forwarded calls; without them, its
    // titles would not follow swipes.
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            this@initMagicIndicator.onPageSelected(position)
            action(position)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            this@initMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            this@initMagicIndicator.onPageScrollStateChanged(state)
        }
    })
}

/**
 * 底部导航：填入菜单，选中时回调菜单项 id
 */
fun BottomNavigationViewEx.init(navigationItemSelectedAction: (Int) -> Unit): BottomNavigationViewEx {
    enableAnimation(true)
    enableShiftingMode(false)
    enableItemShiftingMode(true)
    inflateMenu(R.menu.main_bottom_menu)
    setOnNavigationItemSelectedListener {
        navigationItemSelectedAction(it.itemId)
        // Returning true lets the tapped item become the selected one.
        true
    }
    return this
}

/**
 * 拦截底部导航菜单项的长按
 */
fun BottomNavigationViewEx.interceptLongClick(vararg ids: Int) {
    // Ids with no matching view are skipped; each one found gets the same shared long-click
    // listener.
    ids.forEach { findViewById<View>(it)?.setOnLongClickListener(CustomViewExtMenuItemLongClickListener) }
}

/**
 * 主题色：底部导航选中项用 [color]
 */
fun setUiTheme(color: Int, vararg anyList: Any?) {
    // Arguments of other types, and nulls, are ignored.
    anyList.forEach {
        if (it is BottomNavigationViewEx) {
            // The first matching state set wins, so the empty set must come last: checked items
            // get color, all others grey.
            val states = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(color, Color.parseColor("#FF999999"))
            )
            it.itemIconTintList = states
            it.itemTextColor = states
        }
    }
}

/**
 * 课程介绍的 markdown 样式：图片按屏宽显示
 */
class MD : Github() {
    /**
     * Images shrink to the view's width and keep their aspect ratio.
     */
    override fun css() = super.css() + "img { max-width: 100%; height: auto; }"
}
