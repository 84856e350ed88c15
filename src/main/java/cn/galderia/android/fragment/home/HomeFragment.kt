/*
 * Runs the home screen: it loads a course list and banner ads through the view model, shows the
 * courses in a vertical list and shows the ads in an auto-playing banner. Loading happens once in
 * initView and again on every pull gesture, and the results arrive through the observers set up in
 * createObserver. Tapping a course banner stores its id in mId and asks for the course status.
 * That observer either requests courseAddition or opens course details, and the courseAddition
 * result then picks between course details and the pay-success screen. All of these steps read the
 * same mId.
 */
package cn.galderia.android.fragment.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.galderia.android.R
import cn.galderia.android.activity.ContactCustomerActivity
import cn.galderia.android.activity.CourseDetailsActivity
import cn.galderia.android.activity.PaySuccessActivity
import cn.galderia.android.activity.StoreDetailsActivity
import cn.galderia.android.activity.WebViewActivity
import cn.galderia.android.banner.adapter.ImageResourceAdapter
import cn.galderia.android.banner.adapter.ImageResourceViewHolder
import cn.galderia.android.databinding.FragmentHomeBinding
import com.lxj.androidktx.core.addAllData
import com.lxj.androidktx.core.bindData
import com.lxj.androidktx.core.toBundle
import com.lxj.androidktx.core.updateData
import com.lxj.androidktx.core.vertical
import com.lxj.androidktx.refresh.finishLoadMore
import com.lxj.androidktx.refresh.finishRefresh
import com.lxj.androidktx.refresh.initRefreshLayout
import com.lxj.androidktx.refresh.setEnableLoadMore
import com.garmeza.rskj.common.base.CHaiDBBaseFragment
import com.garmeza.rskj.common.bean.Advertising
import com.garmeza.rskj.common.vm.HomeViewModel
import com.zhpan.bannerview.BannerViewPager
import kotlinx.android.synthetic.main.fragment_home.*
import me.hgj.jetpackmvvm.ext.parseState

class HomeFragment:CHaiDBBaseFragment<HomeViewModel, FragmentHomeBinding>() {
    /**
     * Set by the refresh callback just before getData, so the homeData observer knows whether to
     * append the result or replace the list.
     */
    var mIsLoadMore = false
    /**
     * Course id from the most recent course-banner tap. Both the courseStatus and courseAddition
     * observers pass it on, so a second tap before their results arrive changes which id they use.
     */
    var mId = 0
    var mCourseId = 0

    override fun layoutId(): Int = R.layout.fragment_home

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mIVCustomer.setOnClickListener {
            startActivity(Intent(activity, ContactCustomerActivity::class.java))
        }
        initRecycler()
        // Every gesture records its kind and then refetches both the course list and the ads.
        mNestedScrollView.initRefreshLayout {_,_,isLoadMore->
            mIsLoadMore = isLoadMore
            getData()
        }
        mNestedScrollView.setEnableLoadMore(false)
        // First load. Its results reach the list and banner only through the observers.
        getData()
    }

    private fun getData(){
        mViewModel.educationCourseWareIndex()
        mViewModel.advertisingSelect()
    }

    private fun initRecycler(){
        mRecycler.vertical()
        // The list starts empty and is filled only by the homeData observer.
        mRecycler.bindData(ArrayList(),R.layout.item_home,
            HomeFragmentCoursewareItemBinder(this))
    }

    override fun createObserver() {
        mViewModel.homeData.observe(this){
            parseState(it,
                {result->
                    mNestedScrollView.finishRefresh()
                    mNestedScrollView.finishLoadMore()
                    // Load-more appends. Any other load replaces the whole list, so a refresh does
                    // not duplicate items.
                    if (mIsLoadMore){
                        mRecycler.addAllData(result)
                    }else{
                        mRecycler.updateData(result)
                    }
                },
                {msg->
                    mNestedScrollView.finishRefresh()
                    mNestedScrollView.finishLoadMore()
                }
            )
        }
        mViewModel.advertisingSelect.observe(this){
            parseState(it,
                {result->
                    initBanner(result.toMutableList())
                }
            )
        }
        mViewModel.courseAddition.observe(this){
            parseState(it,
                {result->
                    if (result){
                        startActivity(Intent(activity, CourseDetailsActivity::class.java).apply {
                            putExtras(arrayOf("id" to mId).toBundle()!!)
                        })
                    }else{
                        startActivity(Intent(activity, PaySuccessActivity::class.java).apply {
                            putExtras(arrayOf("id" to mId).toBundle()!!)
                        })
                    }
                }
            )
        }
        mViewModel.courseStatus.observe(this){
            parseState(it,
                {result->
                    if (result){
                        mViewModel.courseAddition(mId)
                    }else{
                        startActivity(Intent(activity, CourseDetailsActivity::class.java).apply {
                            putExtras(arrayOf("id" to mId).toBundle()!!)
                        })
                    }
                }
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            data.data
        }
    }


     fun initBanner(data:MutableList<Advertising>){
        // A single ad is doubled, for example [A] becomes [A, A], so the banner gets two pages.
        if (data.size == 1){
            data.addAll(data)
        }
        val banner = mBanner as BannerViewPager<Advertising, ImageResourceViewHolder>
        banner.setAutoPlay(true)
            .setPageMargin(resources.getDimensionPixelOffset(R.dimen.dp_10))
            .setPageStyle(8)
            .setIndicatorVisibility(View.GONE)
            .setIndicatorSlideMode(0)
            .setOnPageClickListener {
                // it is the tapped page index into data, the same list passed to refreshData.
                // Types 1 to 4 are handled, and any other type or a null type does nothing.
                when (data[it].type?.value) {
                    1 -> { //课程
                        data[it].course_id?.let {courseId->
                            try {
                                // If the conversion throws, the empty catch swallows it, mId keeps
                                // its old value and no status request is sent.
                                mId = courseId.toInt()
                                mViewModel.courseStatus(mId)
                            }catch (e:Exception){

                            }
                        }
                    }

                    2 -> { //商品
                        data[it].goods_id?.let {goodsId->
                            try {
                                startActivity(Intent(activity, StoreDetailsActivity::class.java).apply {
                                    // A goods id that fails conversion is swallowed by the catch,
                                    // so no screen opens.
                                    putExtras(arrayOf("id" to goodsId.toInt()).toBundle()!!)
                                })
                            }catch (e:Exception){

                            }
                        }
                    }

                    3 -> { //H5
                        data[it].link?.let {link->
                            WebViewActivity.launchActivity(requireContext(),link)
                        }
                    }

                    4 -> {
                        // Type 4 opens its link in the web view, the same as type 3.
                        data[it].link?.let {link->
                            WebViewActivity.launchActivity(requireContext(),link)
                        }
                    }

                    else -> {
                    }
                }

            }.setAdapter(ImageResourceAdapter(16))
            .create()
        // Pushes the possibly doubled list after create, which keeps the page indices in line with
        // data in the click handler.
        banner.refreshData(data)
    }

    /**
     * Left empty because loading already starts in initView.
     */
    override fun lazyLoadData() {}

}
