/*
 * Shows a paged, pull-to-refresh list of CourseData rows loaded through HomeViewModel's
 * teacherManagementSquadList. The refresh layout's callback records whether the request is a
 * load-more and then asks for that page. The observer in createObserver then appends or replaces
 * rows and stops both refresh indicators. Tapping a row opens MyClassDetailsActivity with that row
 * passed as JSON.
 */
package cn.galderia.android.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.galderia.android.R
import com.google.gson.Gson
import com.lxj.androidktx.core.addAllData
import com.lxj.androidktx.core.bindData
import com.lxj.androidktx.core.itemClick
import com.lxj.androidktx.core.toBundle
import com.lxj.androidktx.core.toDateString
import com.lxj.androidktx.core.updateData
import com.lxj.androidktx.core.vertical
import com.lxj.androidktx.refresh.finishLoadMore
import com.lxj.androidktx.refresh.finishRefresh
import com.lxj.androidktx.refresh.initRefreshLayout
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.bean.CourseData
import com.garmeza.rskj.common.vm.HomeViewModel
import kotlinx.android.synthetic.main.activity_my_class.*
import me.hgj.jetpackmvvm.ext.parseState

class MyClassActivity : CHaiBaseActivity<HomeViewModel>() {
    /**
     * Both the success and failure branches stop the refresh and load-more animations, so neither
     * indicator stays active after a response. Only success changes the rows.
     */
    override fun createObserver() {
        mViewModel.teacherManagementSquadList.observe(this, Observer {
            parseState(it, {
                mRecycler.finishLoadMore()
                mRecycler.finishRefresh()
                // A load-more result is appended after the existing rows, while a refresh result
                // replaces the whole list. For example, pulling to refresh after loading pages 1–3
                // leaves only the rows from page 1.
                if (mIsLoadMore) mRecycler.addAllData(it.data) else mRecycler.updateData(it.data)

            }, {
                mRecycler.finishLoadMore()
                mRecycler.finishRefresh()
            })
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        mTVTitle.text = "我的班级"
        mIVReturn.setOnClickListener { finish() }
        // The flag is stored before the request because the observer reads mIsLoadMore when the
        // response arrives to choose between appending and replacing.
        mRecycler.initRefreshLayout { page, _, isLoadMore ->
            mIsLoadMore = isLoadMore
            mViewModel.teacherManagementSquadList(page)
        }
        // Loads the first page as soon as the screen opens, without waiting for a pull gesture.
        mViewModel.teacherManagementSquadList(1)

        initRecycler()
    }

    private fun initRecycler() {
        mRecycler.vertical()
        mRecycler.bindData(
            arrayListOf<CourseData>(),
            R.layout.item_my_class
        ) { itemView, dto, position ->
            itemView?.getView<TextView>(R.id.mTVTitle)?.text = dto.title
            // The start time is formatted by toDateString and prefixed with a label.
            itemView?.getView<TextView>(R.id.mTVClassTime)?.text =
                "开课时间"+ dto.course_start_time?.toDateString()
            itemView?.getView<TextView>(R.id.mTvSemester)?.text = dto.semester?.text
            itemView?.getView<TextView>(R.id.mTVNumber)?.text =
                "报名数量：" + dto.buy_total + "人"
            itemView?.getView<TextView>(R.id.mTVCourse)?.text = dto.courseware?.title.toString()
        }

        mRecycler.itemClick<CourseData> { data, _, _ ->
            val intent = Intent(this, MyClassDetailsActivity::class.java)
            // The whole CourseData is passed as a Gson JSON string under the key "data", so the
            // detail screen has to parse it back from that extra.
            intent.putExtras(arrayOf("data" to Gson().toJson(data)).toBundle()!!)
            startActivity(intent)
        }
    }

    /**
     * Empty overrides, so no loading indicator is shown while pages load.
     */
    override fun dismissLoading() {  }

    override fun layoutId(): Int = R.layout.activity_my_class

    override fun showLoading(message: String) {  }
}
