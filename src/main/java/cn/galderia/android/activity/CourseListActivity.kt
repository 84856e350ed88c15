/*
 * Shows one course's details and its list of units. initView requests the course view for the
 * intent's "id". That observer fills the header views and then requests the unit list with the
 * course, courseware and level ids from the response. The unit-list observer fills the recycler
 * and stops the refresh and load-more indicators. Pull-to-refresh, load-more and every resume
 * after the first go back through the course view request, so the unit list is always fetched with
 * fresh ids. Tapping an unlocked unit opens VideoListActivity with the unit serialized to JSON.
 */
package cn.galderia.android.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lxj.androidktx.core.bindData
import com.lxj.androidktx.core.itemClick
import com.lxj.androidktx.core.load
import com.lxj.androidktx.core.startActivity
import com.lxj.androidktx.core.toDateString
import com.lxj.androidktx.core.updateData
import com.lxj.androidktx.core.vertical
import com.lxj.androidktx.refresh.finishLoadMore
import com.lxj.androidktx.refresh.finishRefresh
import com.lxj.androidktx.refresh.initRefreshLayout
import com.lxj.androidktx.util.ClipboardUtils
import com.lxj.androidktx.widget.RoundCornerImageView
import com.lxj.androidktx.widget.ShapeTextView
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.bean.MyUnit
import com.garmeza.rskj.common.vm.HomeViewModel
import com.garmeza.rskj.common.widget.CircleImageView
import me.hgj.jetpackmvvm.ext.parseState
import cn.galderia.android.R

class CourseListActivity : CHaiBaseActivity<HomeViewModel>() {
    /**
     * Course id read from the intent in initView, 0 when the extra is absent; every course view
     * request uses it.
     */
    var id = 0
    /**
     * Page number set by the refresh layout callback and reset to 1 on resume; it only reaches the
     * server through the courseUnitList call chained in the course view observer.
     */
    var mPage = 1
    // The first resume is skipped because initView already loads the course.
    private var isOne = true


    override fun createObserver() {
        mViewModel.courseView.observe(this) { it ->
            parseState(it, {
                it?.let {
                    findViewById<ShapeTextView>(R.id.shapeTextView2).text=it.course?.semester?.text
                    findViewById<TextView>(R.id.textView10).text=it.course?.title
                    findViewById<TextView>(R.id.textView11).text=it.course?.course_start_time?.toDateString() +"开课"
                    findViewById<TextView>(R.id.textView14).text=it.member.nickname.toString()
                    findViewById<CircleImageView>(R.id.imageView12).load(it.member.avatar)
                    findViewById<TextView>(R.id.textView16).text=it.teacher?.nickname.toString()
                    findViewById<TextView>(R.id.textView18).text=it.teacher?.archive?.weixin.toString()
                    findViewById<ShapeTextView>(R.id.shapeTextView222).setOnClickListener { _ ->
                        showToast("复制成功")
                        ClipboardUtils.copyText( it.teacher?.archive?.weixin);
                    }
                    findViewById<CircleImageView>(R.id.imageView15).load(it.teacher?.avatar)
                    // The unit list is requested from inside this observer, so it always uses the
                    // ids of the course view just received rather than any cached values.
                    mViewModel.courseUnitList(
                        mPage,
                        it.course_id,
                        it.courseware_id,
                        it.level_id
                    )

                    // The getLevel observer below also writes mTVLevel, so whichever result
                    // arrives last decides the shown level.
                    findViewById<TextView>(R.id.mTVLevel).text = "学习级别：${it.level?.level}"
                }
            })
        }
       mViewModel.getLevel.observe(this) {
            parseState(it, {
                // An empty level list leaves the current text unchanged.
                if (it.size>0){
                    findViewById<TextView>(R.id.mTVLevel).text = "学习级别：${it[0].level}"
                }
            })
        }
        mViewModel.courseUnitList.observe(this) { it ->
            parseState(it, {
                // Both indicators are stopped because this observer cannot tell whether a refresh
                // or a load-more caused the request.
                findViewById<RecyclerView>(R.id.mRecycler).updateData(it)
                findViewById<NestedScrollView>(R.id.nestedScrollView).finishRefresh()
                findViewById<NestedScrollView>(R.id.nestedScrollView).finishLoadMore()
            }, {
                findViewById<NestedScrollView>(R.id.nestedScrollView).finishRefresh()
                findViewById<NestedScrollView>(R.id.nestedScrollView).finishLoadMore()
            }, {
            })
        }
    }

    /**
     * Left empty, so no loading dialog appears; the refresh layout's own indicator is the visible
     * feedback.
     */
    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    override fun layoutId() = R.layout.activity_course_list

    override fun initView(savedInstanceState: Bundle?) {
        id = intent.getIntExtra("id", 0)
        findViewById<TextView>(R.id.mTVTitle).text = "课程列表"
        findViewById<ImageView>(R.id.mIVReturn).setOnClickListener {
            finish()
        }
        initRecycler()
        // The callback stores the page and the load-more flag before reloading; mIsLoadMore is a
        // field inherited from the base class.
        findViewById<NestedScrollView>(R.id.nestedScrollView).initRefreshLayout { page, refreshLayout, isLoadMore ->
            mIsLoadMore = isLoadMore
            mPage = page
            mViewModel.courseView(id)
        }
        mViewModel.courseView(id)
    }

    override fun onResume() {
        super.onResume()
        // The first resume follows initView, which has already requested the course view. Later
        // resumes, such as returning from VideoListActivity, reset to page 1 and reload.
        if (!isOne) {
            mIsLoadMore = false
            mPage = 1
            mViewModel.courseView(id)
        }
        isOne = false
    }

    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.mRecycler).vertical()
        findViewById<RecyclerView>(R.id.mRecycler).bindData<MyUnit>(
            ArrayList(),
            R.layout.item_course
        ) { holder, item, position ->
            holder?.getView<TextView>(R.id.mTVName)?.text = item.unit.title
            holder?.getView<TextView>(R.id.mTVContent)?.text = item.unit.description
            holder?.getView<TextView>(R.id.mTVBirthday)?.text =
                (item.wait_unlock_time.toLong() * 1000).toDateString("MM月dd日") + "开课"
            // Only a value of 1 shows the finished icon; any other value shows the unfinished
            // icon.
            if (item.is_finish.value == 1) {
                holder?.getView<ImageView>(R.id.mIVFinished)
                    ?.setImageResource(R.drawable.icon_course_finished)
            } else {
                holder?.getView<ImageView>(R.id.mIVFinished)
                    ?.setImageResource(R.drawable.icon_course_unfinished)
            }
            holder?.getView<RoundCornerImageView>(R.id.mIvHeader)
                ?.load(item.unit.picture)
        }
        findViewById<RecyclerView>(R.id.mRecycler).itemClick<MyUnit> { item, view, position ->
            if (item.is_unlock.value == 0) {
                showToast("当前课程未解锁")
            } else {
                // The ids are passed as separate extras alongside the whole unit as JSON under
                // "data".
                startActivity<VideoListActivity>(
                    "course_id" to item.course_id, "data" to Gson().toJson(item),
                    "courseware_id" to item.courseware_id, "level_id" to item.level_id, "unit_id" to item.unit_id
                )
            }
        }
    }
}
