/*
 * Shows a home tab with two lists fed by HomeViewModel: a summary of course progress with day and
 * production counters, and a paged list of the member's courses. initView binds both recyclers,
 * observes the memberCourseCenter and myCourse LiveData, and wires the pull-to-refresh layout so
 * every gesture re-fetches the summary and the requested course page. The mIsLoadMore flag is
 * shared between the refresh callback and the myCourse observer to decide whether results are
 * appended or replace the list. onResume resets to page 1 each time the fragment returns to the
 * foreground.
 */
package cn.galderia.android.fragment.home

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.lifecycle.Observer

import cn.galderia.android.R
import cn.galderia.android.activity.ContactCustomerActivity
import cn.galderia.android.activity.CourseListActivity
import cn.galderia.android.databinding.FragmentHomeBinding

import com.lxj.androidktx.core.bindData
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.itemClick
import com.lxj.androidktx.core.startActivity
import com.lxj.androidktx.core.toDateString
import com.lxj.androidktx.core.updateData
import com.lxj.androidktx.core.addAllData
import com.lxj.androidktx.core.vertical
import com.lxj.androidktx.core.visible
import com.lxj.androidktx.refresh.finishLoadMore
import com.lxj.androidktx.refresh.finishRefresh
import com.lxj.androidktx.refresh.initRefreshLayout
import com.lxj.androidktx.widget.JProgressView
import com.garmeza.rskj.common.base.CHaiDBBaseFragment
import com.garmeza.rskj.common.bean.MyCenterCourse
import com.garmeza.rskj.common.bean.MyCourse
import com.garmeza.rskj.common.vm.HomeViewModel

import kotlinx.android.synthetic.main.fragment_course.*

import me.hgj.jetpackmvvm.ext.parseState

class CourseFragment : CHaiDBBaseFragment<HomeViewModel, FragmentHomeBinding>() {
    /**
     * Set by the refresh callback and reset in onResume; the myCourse observer reads it to append
     * a page when true or replace the list when false.
     */
    var mIsLoadMore = false
    override fun lazyLoadData() {
        mViewModel.courseList(1)
    }

    override fun layoutId(): Int = R.layout.fragment_course



    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initRecycler()
        initTopRecycler()
        mIVCustomer.setOnClickListener {
            startActivity(Intent(activity, ContactCustomerActivity::class.java))

        }

        mViewModel.memberCourseCenter.observe(viewLifecycleOwner, Observer {
            parseState(it, {
                // An empty course list hides the summary recycler and its divider and shows the
                // tip text instead; otherwise the reverse.
                if (it.course.isEmpty()) {
                    topLine.gone()
                    mTopRecycler.gone()
                    mTVTip.visible()
                } else {
                    mTVTip.gone()
                    topLine.visible()
                    mTopRecycler.visible()
                    mTopRecycler.updateData(it.course)
                }

                mTVTop1.text = it.register_day_number
                mTVTop2.text = it.study_day_number
                // production_number is converted with toString, while the two day counts are
                // assigned directly.
                mTVTop3.text = it.production_number.toString()
            })
        })
        mViewModel.myCourse.observe(viewLifecycleOwner, Observer {
            parseState(it,
                {
                    // Example: pulling down passes isLoadMore false, so page 1 replaces the rows;
                    // scrolling to the end passes true, so the next page's rows are appended.
                    if (mIsLoadMore) {
                        mRecycler.addAllData(it.data)
                    } else {
                        mRecycler.updateData(it.data)
                    }
                    // Both finish calls run on success and on error, so whichever indicator is
                    // active stops spinning.
                    nestedScrollView.finishRefresh()
                    nestedScrollView.finishLoadMore()
                }, {
                nestedScrollView.finishRefresh()
                nestedScrollView.finishLoadMore()
            }, {

            }
            )
        })
        // page comes from the refresh layout; each gesture also reloads the summary section.
        nestedScrollView.initRefreshLayout { page, refreshLayout, isLoadMore ->
            mIsLoadMore = isLoadMore
            mViewModel.memberCourseCenter()
            mViewModel.courseList(page)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets to replace mode so the page 1 result below overwrites the rows rather than
        // appending to pages already loaded.
        mIsLoadMore = false
        mViewModel.memberCourseCenter()
        mViewModel.courseList(1)
    }

    override fun createObserver() {

    }

    private fun initRecycler() {
        mRecycler.vertical()
        mRecycler.bindData(
            mutableListOf<MyCourse>(), R.layout.item_my_course
        ) { holder, s, position ->
            holder?.getView<TextView>(R.id.mTVName)?.text = s.course?.semester?.text
            holder?.getView<TextView>(R.id.mTVTitle)?.text = s.course?.title
            // If course or its start time is null, the string template inserts the text "null"
            // before the suffix.
            holder?.getView<TextView>(R.id.mTVClassTime)?.text =
                "${s.course?.course_start_time?.toDateString()}开课"
            holder?.getView<TextView>(R.id.mTVDesc)?.text = "学习级别：${s.level?.level}"
        }
        // Tapping a course opens CourseListActivity with its course_id under the "id" extra.
        mRecycler.itemClick<MyCourse> { course, view, position ->
            startActivity<CourseListActivity>(
                "id" to course.course_id
            )
        }
    }

    private fun initTopRecycler() {
        mTopRecycler.vertical()
        mTopRecycler.bindData(
            mutableListOf<MyCenterCourse>(), R.layout.item_course_top
        ) { holder, s, position ->
            holder?.getView<TextView>(R.id.mTVLevel)?.text = s.level
            holder?.getView<TextView>(R.id.mTVDesc)?.text = s.title
            holder?.getView<TextView>(R.id.mTVProgress)?.text =
                s.unlock_unit_total.toString() + "/" + s.unit_total.toString()
            holder?.getView<JProgressView>(R.id.mJProgressView)?.run {
                setMaxProgress(s.unit_total)
                setProgress(s.unlock_unit_total)
            }
        }
        mTopRecycler.itemClick<Any> { mData, view, position ->
        }
    }

}
