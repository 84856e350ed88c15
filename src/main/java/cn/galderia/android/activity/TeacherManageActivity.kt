/*
 * Shows a teacher's sign-up records in a paged, pull-to-refresh list and links to related screens.
 * At start it requests the member's role; that result hides or shows the bonus entry and calls one
 * of two archive requests. Each onResume reloads page 1, and refresh or load-more gestures request
 * other pages. The list observer appends or replaces rows based on mIsLoadMore, which is set just
 * before each request, and swaps the list for a tip text when no rows remain.
 */
package cn.galderia.android.activity

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.galderia.android.R
import com.lxj.androidktx.adapter.SuperAdapter
import com.lxj.androidktx.core.bindData
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.addAllData
import com.lxj.androidktx.core.itemClick
import com.lxj.androidktx.core.load
import com.lxj.androidktx.core.startActivity
import com.lxj.androidktx.core.updateData
import com.lxj.androidktx.core.vertical
import com.lxj.androidktx.core.visible
import com.lxj.androidktx.refresh.finishLoadMore
import com.lxj.androidktx.refresh.finishRefresh
import com.lxj.androidktx.refresh.initRefreshLayout
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.bean.MySignUp
import com.garmeza.rskj.common.vm.HomeViewModel
import com.garmeza.rskj.common.widget.CircleImageView
import kotlinx.android.synthetic.main.activity_teacher_manage.*
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class TeacherManageActivity : CHaiBaseActivity<HomeViewModel>() {

    override fun createObserver() {
        mViewModel.teacherManagementMemberList.observe(this, Observer { resultState ->
            parseState(resultState, {
                mRecycler.finishLoadMore()
                mRecycler.finishRefresh()
                // True appends the page to the rows already shown; false replaces them, so a
                // refresh or resume never duplicates rows.
                if (mIsLoadMore) {
                    mRecycler.addAllData(it.data)
                } else {
                    mRecycler.updateData(it.data)
                }
                // The size is read after the merge, so it counts every row the adapter holds; a
                // load-more that returns nothing keeps earlier rows visible.
                if((mRecycler.adapter as SuperAdapter<*>).list.size == 0){
                    mRecycler.gone()
                    mTVTip.visible()
                }else{
                    mRecycler.visible()
                    mTVTip.gone()
                }
            }, {
                // On failure only the spinners stop; existing rows and visibility stay as they
                // were.
                mRecycler.finishLoadMore()
                mRecycler.finishRefresh()
            })
        })

        mViewModel.memberRoleInfo.observe(this, Observer { resultState ->
            parseState(resultState, {
               // Exact string match on the role title; any other title, including an empty one,
               // takes the else branch and shows the bonus entry.
               if(it.title == "管理老师"){
                   mTVBonus.gone()
                   mViewModel.teacherManagementArchive()
               }else{
                   mTVBonus.visible()
                   mViewModel.teacherRecruitmentArchive()
               }
            })
        })
    }

    override fun onResume() {
        super.onResume()
        // Reset before asking for page 1, so the response replaces the list instead of appending
        // to it each time the screen returns.
        mIsLoadMore = false
        mViewModel.teacherManagementMemberList(1)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initListener()
        initRecycler()
        mIVReturn.clickNoRepeat {
            finish()
        }
        // Issued once per creation; the memberRoleInfo observer then chooses which archive call to
        // make.
        mViewModel.memberRoleInfo()
        /**
         * 刷新控件监听
         */
        mRecycler.initRefreshLayout { mPage, smartRefresh, isLoadMore ->
            mIsLoadMore = isLoadMore
            // mIsLoadMore is stored first so the observer knows how to merge this page's response.
            mViewModel.teacherManagementMemberList(mPage)
        }
    }

    private fun initListener() {
        mTVWork.setOnClickListener {
            startActivity<StudentWorkActivity>()
        }
        mTVClass.setOnClickListener {
            startActivity<MyClassActivity>()
        }
        mTVBonus.setOnClickListener {
            startActivity<BonusActivity>()
        }
        mTVData.setOnClickListener {
            startActivity<MyProfileActivity>()
        }
    }

    private fun initRecycler() {
        mRecycler.vertical()
            .bindData<MySignUp>(
                ArrayList(),
                R.layout.item_teacher_manger
            ) { holder, data, mPosition ->
                holder?.getView<CircleImageView>(R.id.circleImageView)?.load(data.member.avatar)
                holder?.getView<TextView>(R.id.mTVName)?.text = data.member.nickname
                holder?.getView<TextView>(R.id.mTVAge)?.text = "${data.member.archive.age} ${data.member.archive.city_id.text}"
                holder?.getView<TextView>(R.id.mTVTime)?.text = "报名时间：${data.create_time}"
                holder?.getView<TextView>(R.id.textView37)?.text = data.apply_status.text
                // semester may be null, which leaves the grade text blank.
                holder?.getView<TextView>(R.id.mTVGrade)?.text = data.course.semester?.text
                holder?.getView<TextView>(R.id.mTVCourse)?.text = data.courseware.title
            }
        // Tapping a row opens ConfirmationActivity with the member's id under the key "id".
        mRecycler.itemClick<MySignUp> { data, view, _ ->
            startActivity<ConfirmationActivity>("id" to data.member.id)
        }
    }

    /**
     * Both loading overrides are empty, so this screen shows no loading dialog beyond the refresh
     * layout's own spinners.
     */
    override fun dismissLoading() {}

    override fun layoutId(): Int = R.layout.activity_teacher_manage

    override fun showLoading(message: String) {}

}
