/*
 * Shows a two-column, paged grid of works from HomeViewModel, opening a profile or a course when
 * the user taps. newInstance stores type and oid in the arguments, and initView reads them back,
 * sets up the grid and refresh layout, then requests page 1. getData uses type and oid to choose
 * which view-model request to send. createObserver subscribes to the list results: on success each
 * one stops both spinners, then appends rows on load-more or replaces them otherwise. The
 * mIsLoadMore flag is the state shared between the refresh callback that sends a request and the
 * observer that handles its result.
 */
package cn.galderia.android.fragment

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import cn.galderia.android.R
import cn.galderia.android.activity.CourseActivity
import cn.galderia.android.activity.OtherHomeActivity
import com.lxj.androidktx.core.addAllData
import com.lxj.androidktx.core.bindData
import com.lxj.androidktx.core.itemClick
import com.lxj.androidktx.core.load
import com.lxj.androidktx.core.toBundle
import com.lxj.androidktx.core.updateData
import com.lxj.androidktx.core.vertical
import com.lxj.androidktx.refresh.finishLoadMore
import com.lxj.androidktx.refresh.finishRefresh
import com.lxj.androidktx.refresh.initRefreshLayout
import com.lxj.androidktx.widget.RoundCornerImageView
import com.garmeza.rskj.common.base.CHaiBaseFragment
import com.garmeza.rskj.common.bean.WorksList
import com.garmeza.rskj.common.utils.CacheUtil
import com.garmeza.rskj.common.vm.HomeViewModel
import com.garmeza.rskj.common.widget.CircleImageView
import kotlinx.android.synthetic.main.fragment_recycler.*
import me.hgj.jetpackmvvm.ext.parseState

class OtherHomeFragment : CHaiBaseFragment<HomeViewModel>() {

    var type = 0
    var oid = 0
    /**
     * Written by the refresh callback before each request and read by the observers; it stays
     * false for the initial page-1 load in initView.
     */
    var mIsLoadMore = false

    override fun createObserver() {
        // Both spinners are stopped because the observer cannot tell which gesture started the
        // request. On failure, only the spinners stop and the rows already shown are kept.
        mViewModel.productionList.observe(this) {
            parseState(it, {
                mRecycler.finishLoadMore()
                mRecycler.finishRefresh()
                if (mIsLoadMore) {
                    mRecycler.addAllData(it.data)
                } else {
                    mRecycler.updateData(it.data)
                }
            }, {
                mRecycler.finishLoadMore()
                mRecycler.finishRefresh()
            })
        }
        // Same handling as above, for the list that getData requests when both type and oid are 0.
        mViewModel.memberProductionList.observe(this) {
            parseState(it, {
                mRecycler.finishLoadMore()
                mRecycler.finishRefresh()
                if (mIsLoadMore) {
                    mRecycler.addAllData(it.data)
                } else {
                    mRecycler.updateData(it.data)
                }
            }, {
                mRecycler.finishLoadMore()
                mRecycler.finishRefresh()
            })
        }
        mViewModel.memberApprovalList.observe(this) {
            parseState(it, {
                mRecycler.finishLoadMore()
                mRecycler.finishRefresh()
                if (mIsLoadMore) {
                    mRecycler.addAllData(it.data)
                } else {
                    mRecycler.updateData(it.data)
                }
            }, {
                mRecycler.finishLoadMore()
                mRecycler.finishRefresh()
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Without arguments, type and oid stay 0, so getData takes the memberProductionList path.
        if (arguments != null) {
            type = requireArguments().getInt("type")
            oid = requireArguments().getInt("oid")
        }
        initRecycler()
        // The callback supplies the page number and the load-more flag. The flag is stored before
        // getData so the response observer can decide between append and replace.
        mRecycler.initRefreshLayout { page, _, isLoadMore ->
            mIsLoadMore = isLoadMore
            getData(page)
        }
        getData(1)
    }

    private fun getData(page: Int) {
        // Examples: type 0 and oid 0 call memberProductionList(page); type 0 and oid 5 call
        // productionList(page, 0, 5); type 2 and oid 0 call productionList(page, 3); type 2 and
        // oid 5 call productionList(page, 2, 5).
        if (type == 0) {
            if (oid == 0) {
                mViewModel.memberProductionList(page)
            } else {
                mViewModel.productionList(page, type, oid)
            }
        } else {
            if(oid==0){
                mViewModel.productionList(page,3)
            }else{
                mViewModel.productionList(page, type, oid)
            }
        }
    }

    private fun initRecycler() {
        // The grid has two columns and starts with an empty list, which the observers fill or
        // replace.
        mRecycler.vertical(2)
        mRecycler.bindData(
            ArrayList<WorksList>(),
            R.layout.item_fragment_works_item
        ) { holder, item, position ->
            holder?.getView<CircleImageView>(R.id.mIVLogo)?.load(item.member?.avatar)
            holder?.getView<TextView>(R.id.textView34)?.text = item.member?.nickname
            holder?.getView<TextView>(R.id.mTVZan)?.text = item.approval_total.toString()
            holder?.getView<TextView>(R.id.mTVLocation)?.text =
                "${item.archive?.age} ${item.archive?.city_id?.text}"
            holder?.getView<RoundCornerImageView>(R.id.mIV)?.load(item.picture)
            // The drawable shows whether the item is approved, choosing zan when it is and
            // icon_zan otherwise.
            if (item.is_approval) {
                holder?.getView<ImageView>(R.id.mIVZan)?.setImageResource(R.drawable.zan)
            } else {
                holder?.getView<ImageView>(R.id.mIVZan)?.setImageResource(R.drawable.icon_zan)
            }
            holder?.getView<ImageView>(R.id.mIVLogo)?.setOnClickListener {
                // If the avatar belongs to the cached current user, OtherHomeActivity starts
                // without an oid extra. Otherwise the member's id is passed under the key "oid".
                if(item?.member?.id==CacheUtil.getUserId()){
                    startActivity(
                        Intent(
                            activity,
                            OtherHomeActivity::class.java
                        )
                    )
                }else {
                    val intent = Intent(activity, OtherHomeActivity::class.java)
                    intent.putExtras(arrayOf("oid" to item?.member?.id).toBundle()!!)
                    startActivity(intent)
                }
            }
        }
        mRecycler.itemClick<WorksList> { item, _, _ ->
            val intent = Intent(activity, CourseActivity::class.java)
            // The work id is converted to a string before it goes into the bundle under "id".
            intent.putExtras(arrayOf("id" to item.id.toString()).toBundle()!!)
            startActivity(intent)
        }
    }

    /**
     * Nothing is needed here, because initView already requests the first page.
     */
    override fun lazyLoadData() {
    }

    override fun layoutId(): Int = R.layout.fragment_recycler

    companion object {

        /**
         * The bundle keys "type" and "oid" must match the ones initView reads.
         */
        fun newInstance(type: Int, oid: Int): OtherHomeFragment {
            val args = Bundle()
            val fragment = OtherHomeFragment()
            args.putInt("type", type)
            args.putInt("oid", oid)
            fragment.arguments = args
            return fragment
        }
    }
}
