/*
 * Shows a paged list of either course orders (type 0) or store orders (any other type), chosen by
 * the "type" argument. initView reads the type, hooks refresh and load-more to getData, requests
 * page 1 and binds the recycler to the matching item binder. Results come back through view model
 * live data observed in createObserver. mIsLoadMore is set before each request and read when its
 * result arrives. A finished confirm-receipt, or any resume after the first, reloads page 1.
 */
package cn.galderia.android.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import cn.galderia.android.R
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.adapter.SuperAdapter
import com.lxj.androidktx.core.addAllData
import com.lxj.androidktx.core.bindData
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.updateData
import com.lxj.androidktx.core.vertical
import com.lxj.androidktx.core.visible
import com.lxj.androidktx.refresh.finishLoadMore
import com.lxj.androidktx.refresh.finishRefresh
import com.lxj.androidktx.refresh.initRefreshLayout
import com.garmeza.rskj.common.base.CHaiBaseFragment
import com.garmeza.rskj.common.bean.CourseOrder
import com.garmeza.rskj.common.bean.StoreOrder
import com.garmeza.rskj.common.vm.HomeViewModel
import kotlinx.android.synthetic.main.fragment_recycler.*
import me.hgj.jetpackmvvm.ext.parseState

class OrderFragment : CHaiBaseFragment<HomeViewModel>() {
    companion object {
        /**
         * The type is stored in the arguments under "type" and read back in initView; 0 selects
         * course orders.
         */
        fun newInstance(type: Int): OrderFragment {
            val bundle = Bundle()
            val fragment = OrderFragment()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    var type = 0
    /**
     * True only while the pending request is a load-more, so its result is appended instead of
     * replacing the list; every page-1 reload sets it to false first.
     */
    var mIsLoadMore = false
    /**
     * Lets onResume skip the first resume, since initView has already requested page 1 by then.
     */
    var isOne = true

    override fun createObserver() {
        mViewModel.orderCourseList.observe(this, Observer { resultState ->
            parseState(resultState, { pageResult ->
                mRecycler.finishRefresh()
                mRecycler.finishLoadMore()
                // Load-more appends the page to the rows already shown; a refresh or first load
                // replaces them.
                if (mIsLoadMore) mRecycler.addAllData(pageResult.data) else mRecycler.updateData(
                    pageResult.data
                )
                // This checks the merged adapter list, not the page, so an empty later page keeps
                // a non-empty list visible; only an empty total shows the tip.
                if ((mRecycler.adapter as SuperAdapter<*>).list.size == 0) {
                    mCV.gone()
                    mTVTip.visible()
                } else {
                    mCV.visible()
                    mTVTip.gone()
                }
            }, {
                // On failure only the refresh indicators stop; the rows already shown stay as they
                // are.
                mRecycler.finishRefresh()
                mRecycler.finishLoadMore()
            })
        })
        // Confirming goods or course receipt both reset to page 1 so the changed order state is
        // shown.
        mViewModel.memberOrderGoodsFinish.observe(this, Observer { resultState ->
            parseState(resultState, {
                ToastUtils.showShort("确认收货成功")
                mIsLoadMore = false
                getData(1)
            })
        })
        mViewModel.memberOrderCourseFinish.observe(this, Observer { resultState ->
            parseState(resultState, {
                ToastUtils.showShort("确认收货成功")
                mIsLoadMore = false
                getData(1)
            })
        })
        mViewModel.orderGoodList.observe(this, Observer { resultState ->
            parseState(resultState, { pageResult ->
                mRecycler.finishRefresh()
                mRecycler.finishLoadMore()
                if (mIsLoadMore) mRecycler.addAllData(pageResult.data) else mRecycler.updateData(
                    pageResult.data
                )
                if ((mRecycler.adapter as SuperAdapter<*>).list.size == 0) {
                    mCV.gone()
                    mTVTip.visible()
                } else {
                    mCV.visible()
                    mTVTip.gone()
                }
            }, {
                mRecycler.finishRefresh()
                mRecycler.finishLoadMore()
            })
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        arguments?.let {
            type = it.getInt("type", 0)
        }
        // The refresh layout supplies the page number and whether the request is a load-more; the
        // flag is stored before the request so the observer can tell append from replace.
        mRecycler.initRefreshLayout { page, refreshLayout, isLoadMore ->
            mIsLoadMore = isLoadMore
            getData(page)
        }
        mIsLoadMore = false
        getData(1)
        initRecycler()
    }

    fun getData(page: Int) {
        // Any type other than 0, for example 1, loads store orders.
        if (type == 0) mViewModel.orderCourseList(page) else mViewModel.orderGoodList(page)
    }

    override fun onResume() {
        super.onResume()
        // The first resume is already covered by the load in initView
        if (!isOne) {
            mIsLoadMore = false
            getData(1)
        }
        isOne = false
    }

    private fun initRecycler() {
        mRecycler.vertical()
        // The list type and item binder must match the type used in getData, or the adapter would
        // receive rows of the other order class.
        if (type == 0) mRecycler.bindData(ArrayList<CourseOrder>(), R.layout.item_order, OrderFragmentCourseOrderItemBinder(this))
        else mRecycler.bindData(ArrayList<StoreOrder>(), R.layout.item_order, OrderFragmentStoreOrderItemBinder(this))
    }

    override fun layoutId(): Int {
        return R.layout.fragment_recycler
    }

    /**
     * Left empty: loading is started in initView and repeated in onResume.
     */
    override fun lazyLoadData() {
    }
}
