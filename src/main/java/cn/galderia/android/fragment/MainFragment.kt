/*
 * Hosts the main ViewPager2 and its bottom navigation bar and keeps the two in step. initMain sets
 * up the pager, and the bar's selection callback maps each menu id to a page index with no scroll
 * animation. Long clicks on all five menu items are intercepted. createObserver recolours the bar
 * from appViewModel.appColor and listens on the LiveEventBus "key" channel, where a "course"
 * message moves both bar and pager to index 1.
 */
package cn.galderia.android.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import cn.galderia.android.R
import cn.galderia.android.databinding.FragmentMainBinding
import cn.galderia.android.ext.init
import cn.galderia.android.ext.initMain
import cn.galderia.android.ext.interceptLongClick
import cn.galderia.android.ext.setUiTheme
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garmeza.rskj.common.base.CHaiDBBaseFragment
import com.garmeza.rskj.common.vm.HomeViewModel

class MainFragment : CHaiDBBaseFragment<HomeViewModel, FragmentMainBinding>() {


    override fun layoutId(): Int = R.layout.fragment_main

    override fun initView(savedInstanceState: Bundle?) {

        initMain(
            requireView().findViewById<ViewPager2>(R.id.mainViewpager), this
        )
        // Pages go in this order: menu_main 0, menu_project 1, menu_system 2, menu_public 3,
        // menu_me 4. This differs from the order of the when branches, so check it before
        // reordering pages.
        requireView().findViewById<BottomNavigationViewEx>(R.id.mainBottom).init {
            when (it) {
                R.id.menu_main -> requireView().findViewById<ViewPager2>(R.id.mainViewpager).setCurrentItem(
                    0,
                    false
                )
                R.id.menu_me -> requireView().findViewById<ViewPager2>(R.id.mainViewpager)
                    .setCurrentItem(4, false)
                R.id.menu_project -> requireView().findViewById<ViewPager2>(R.id.mainViewpager)
                    .setCurrentItem(1, false)
                R.id.menu_public -> requireView().findViewById<ViewPager2>(R.id.mainViewpager)
                    .setCurrentItem(3, false)
                R.id.menu_system -> requireView().findViewById<ViewPager2>(R.id.mainViewpager)
                    .setCurrentItem(2, false)
            }
        }
        // The same five ids handled by the selection callback are passed here.
        requireView().findViewById<BottomNavigationViewEx>(R.id.mainBottom).interceptLongClick(
            R.id.menu_main,
            R.id.menu_project,
            R.id.menu_system,
            R.id.menu_public,
            R.id.menu_me
        )
    }

    override fun lazyLoadData() {

    }

    override fun createObserver() {
        // Observing with viewLifecycleOwner stops theme updates once the fragment's view is
        // destroyed.
        appViewModel.appColor.observe(viewLifecycleOwner, Observer {
            setUiTheme(it, requireView().findViewById<BottomNavigationViewEx>(R.id.mainBottom))
        })

        // This observer is bound to the fragment's own lifecycle, not the view's. Values other
        // than "course" are ignored.
        LiveEventBus.get("key", String::class.java).observe(this, Observer {
            when (it) {
                "course" -> {
                    // Both the bar and the pager are set to index 1 so the selected tab matches
                    // the page shown.
                    requireView().findViewById<BottomNavigationViewEx>(R.id.mainBottom).currentItem =
                        1
                    requireView().findViewById<ViewPager2>(R.id.mainViewpager).setCurrentItem(
                        1,
                        false
                    )
                }
            }
        })
    }


}
