/*
 * Shows a refreshable list of works or followed members, and the "type" argument picks which
 * request fills it. Replies come back through view-model LiveData observed in createObserver.
 * These stop the refresh spinners and then append to or replace the adapter data, depending on
 * mIsLoadMore. A like is a two-step exchange: the item's listener stores the work id in zanId and
 * calls memberApprovalHandle, the handle reply triggers memberApprovalStatus for zanId, and the
 * status reply patches the matching row. Page 1 is loaded on the first lazy load and again on
 * every resume.
 */
package cn.galderia.android.fragment.works

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import cn.galderia.android.R
import cn.galderia.android.activity.CourseActivity
import cn.galderia.android.activity.OtherHomeActivity
import com.lxj.androidktx.adapter.SuperAdapter
import com.lxj.androidktx.core.addAllData
import com.lxj.androidktx.core.bindData
import com.lxj.androidktx.core.itemClick
import com.lxj.androidktx.core.toBundle
import com.lxj.androidktx.core.updateData
import com.lxj.androidktx.core.vertical
import com.lxj.androidktx.refresh.finishLoadMore
import com.lxj.androidktx.refresh.finishRefresh
import com.lxj.androidktx.refresh.initRefreshLayout
import com.lxj.androidktx.refresh.setEnableLoadMore
import com.garmeza.rskj.common.base.CHaiBaseFragment
import com.garmeza.rskj.common.bean.MemberAttentionList
import com.garmeza.rskj.common.bean.WorksList
import com.garmeza.rskj.common.vm.HomeViewModel
import kotlinx.android.synthetic.main.fragment_recycler.*
import me.hgj.jetpackmvvm.ext.parseState

class WorksItemFragment : CHaiBaseFragment<HomeViewModel>() {

    var oid = 0
    /**
     * Set by the refresh-layout callback; true makes the next list reply append instead of
     * replacing the current data.
     */
    var mIsLoadMore = false
    /**
     * Read from the "type" argument in initView; it decides both the request in getData and the
     * row layout in initRecycler.
     */
    var type = 0
    override fun lazyLoadData() {
        getData(1)
    }

    override fun createObserver() {
        mViewModel.productionList.observe(this, Observer {
            parseState(it, { s ->
                mRecycler.finishLoadMore()
                mRecycler.finishRefresh()
                if (mIsLoadMore) {
                    mRecycler.addAllData(s.data)
                } else {
                    mRecycler.updateData(s.data)
                }
            }, {
                // On failure only the spinners stop and the list already shown is kept.
                mRecycler.finishLoadMore()
                mRecycler.finishRefresh()
            })
        })
        mViewModel.memberAttentionList.observe(this, Observer {
            parseState(it, { s ->
                mRecycler.finishLoadMore()
                mRecycler.finishRefresh()
                if (mIsLoadMore) {
                    mRecycler.addAllData(s.data)
                } else {
                    mRecycler.updateData(s.data)
                }
            }, {
                mRecycler.finishLoadMore()
                mRecycler.finishRefresh()
            })
        })
        mViewModel.memberApprovalHandle.observe(this, Observer {
            // The handle reply itself is not read; it only triggers a status fetch for the work
            // stored in zanId.
            mViewModel.memberApprovalStatus(zanId.toString())
        })
        mViewModel.memberApprovalStatus.observe(this, Observer {
            parseState(it, { s ->
                try {
                    val adapter = mRecycler.adapter as SuperAdapter<*>
                    adapter.list.forEach {
                        val worksList = it as WorksList
                        if (worksList.id == zanId) {
                            worksList.is_approval = s
                            if (s) {
                                worksList.approval_total = worksList.approval_total + 1
                            } else {
                                worksList.approval_total = worksList.approval_total - 1
                            }
                        }
                    }
                    mRecycler.adapter?.notifyDataSetChanged()
                }catch (_:Exception){

                }
            })
        })
    }

    private fun getData(page: Int) {
        // Type 5 is checked first, then 4, and every other value, including 0, goes to
        // productionList together with the type.
        if (type == 5) {
            mViewModel.teacherManagementMemberProduction(page)
        } else if (type == 4) {
            mViewModel.memberAttentionList(page)
        } else {
            mViewModel.productionList(page, type)
        }
    }

    override fun onResume() {
        super.onResume()
        // Page 1 is refetched each time the fragment resumes, for example after returning from a
        // screen opened by a row click.
        getData(1)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        if (arguments != null) {
            // getInt yields 0 when the key is absent, which would select productionList.
            type = arguments?.getInt("type")!!
        }
        initRecycler()
        // The callback passes the page and whether it is a load-more; the flag is stored before
        // the request so the observer can read it.
        mRecycler.initRefreshLayout { page, _, isLoadMore ->
            mIsLoadMore = isLoadMore
            getData(page)
        }
        // With load-more off, the callback is driven by pull-to-refresh.
        mRecycler.setEnableLoadMore(false)
    }

    companion object {
        /**
         * Puts type into the arguments, where initView reads it back.
         */
        fun newInstance(type: Int): WorksItemFragment {
            val args = Bundle()
            val fragment = WorksItemFragment()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun layoutId(): Int = R.layout.fragment_recycler
    /**
     * Id of the work whose like button was tapped last; the approval listener writes it and the
     * status observer matches rows against it.
     */
    var zanId = 0

    private fun initRecycler() {
        // Type 4 lists followed members in one column, and every other type shows works in a
        // two-column grid.
        if (type == 4) {
            mRecycler.vertical()
            mRecycler.bindData(
                mutableListOf<MemberAttentionList>(), R.layout.item_fragment_works_item1,
                WorksItemFragmentMemberAttentionItemBinder
            )
            mRecycler.itemClick<MemberAttentionList> { s, _, _ ->
                if (type == 4) {
                    val intent = Intent(activity, OtherHomeActivity::class.java)
                    // Passes s.member?.id as "oid", which is null when the member is null.
                    intent.putExtras(arrayOf("oid" to s.member?.id).toBundle()!!)
                    startActivity(intent)
                } else {
                    val intent = Intent(activity, CourseActivity::class.java)
                    intent.putExtras(arrayOf("id" to s.id.toString()).toBundle()!!)
                    startActivity(intent)
                }
            }
        } else {
            mRecycler.vertical(2)
            mRecycler.bindData(
                mutableListOf<WorksList>(), R.layout.item_fragment_works_item,
                WorksItemFragmentWorkItemBinder(this)
            )
            mRecycler.itemClick<WorksList> { s, _, _ ->
                if (type == 4) {
                    val intent = Intent(activity, OtherHomeActivity::class.java)
                    intent.putExtras(arrayOf("oid" to s.member?.id).toBundle()!!)
                    startActivity(intent)
                } else {
                    val intent = Intent(activity, CourseActivity::class.java)
                    // Opens the course screen with the work id, as a string, under "id".
                    intent.putExtras(arrayOf("id" to s.id.toString()).toBundle()!!)
                    startActivity(intent)
                }
            }
        }
    }
}
