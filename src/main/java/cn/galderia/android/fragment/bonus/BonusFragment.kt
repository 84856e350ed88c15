/*
 * Shows one of two paged money lists in a pull-to-refresh recycler, chosen by the integer "type"
 * argument. Type 0 lists obtained money, and any other value lists extracted money. initView reads
 * the argument, binds the matching row layout, registers the refresh and load-more callback, and
 * requests page 1. getData calls the view-model method that matches type. The two observers in
 * createObserver stop both loading indicators, then append or replace rows depending on
 * mIsLoadMore, which the callback sets before each request.
 */
package cn.galderia.android.fragment.bonus

import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import cn.galderia.android.R
import com.lxj.androidktx.core.addAllData
import com.lxj.androidktx.core.bindData
import com.lxj.androidktx.core.dp2px
import com.lxj.androidktx.core.load
import com.lxj.androidktx.core.toDateString
import com.lxj.androidktx.core.updateData
import com.lxj.androidktx.core.vertical
import com.lxj.androidktx.refresh.finishLoadMore
import com.lxj.androidktx.refresh.finishRefresh
import com.lxj.androidktx.refresh.initRefreshLayout
import com.garmeza.rskj.common.base.CHaiBaseFragment
import com.garmeza.rskj.common.bean.TeacherManagementMoneyExtractList
import com.garmeza.rskj.common.bean.TeacherManagementMoneyObtainList
import com.garmeza.rskj.common.vm.HomeViewModel
import com.garmeza.rskj.common.widget.CircleImageView
import kotlinx.android.synthetic.main.fragment_recycler.view.*
import me.hgj.jetpackmvvm.ext.parseState

class BonusFragment : CHaiBaseFragment<HomeViewModel>() {
    companion object {
        /**
         * Stores type under the "type" key, which initView reads back.
         */
        fun newInstance(type: Int) =
            BonusFragment().apply {
                val bundle = Bundle()
                bundle.putInt("type", type)
                arguments = bundle
            }
    }

    /**
     * 0 selects the obtained list; any other value selects the extracted list and the card
     * styling.
     */
    var type = 0

    /**
     * Set by the refresh callback before each request; true makes the observers append the page,
     * false makes them replace all rows.
     */
    var mIsLoadMore = false

    override fun layoutId(): Int {
        return R.layout.fragment_recycler
    }

    override fun lazyLoadData() {
    }

    override fun createObserver() {
        // Both refresh and load-more are finished whichever one was active; on failure only the
        // indicators stop and the existing rows stay.
        mViewModel.teacherManagementMoneyObtainList.observe(this, Observer { resultState ->
            parseState(resultState, {
                view!!.mRecycler.finishRefresh()
                view!!.mRecycler.finishLoadMore()
                if (mIsLoadMore) {
                    view!!.mRecycler.addAllData(it.data)
                } else {
                    view!!.mRecycler.updateData(it.data)
                }
            }, {
                view!!.mRecycler.finishRefresh()
                view!!.mRecycler.finishLoadMore()
            })
        })
        // Same handling as the obtained list, applied to the extracted list's results.
        mViewModel.teacherManagementMoneyExtractList.observe(this, Observer { resultState ->
            parseState(resultState, {
                view!!.mRecycler.finishRefresh()
                view!!.mRecycler.finishLoadMore()
                if (mIsLoadMore) {
                    view!!.mRecycler.addAllData(it.data)
                } else {
                    view!!.mRecycler.updateData(it.data)
                }
            }, {
                view!!.mRecycler.finishRefresh()
                view!!.mRecycler.finishLoadMore()
            })
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // When arguments are missing, type stays 0 and the obtained list is shown.
        arguments?.let {
            if (getArguments() != null) {
                type = it.getInt("type",0)
            }
        }
        if (type == 0){
            initObtainRecycler()
        }else{
            // A non-zero type gives the card a 10dp elevation, corner radius and margins; the cast
            // requires the card's layout params to be LinearLayout.LayoutParams.
            view!!.mCV.cardElevation = dp2px(10f).toFloat()
            view!!.mCV.radius = dp2px(10f).toFloat()
            val layoutParams = view!!.mCV.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(dp2px(10f),dp2px(10f),dp2px(10f),dp2px(10f))
            view!!.mCV.layoutParams = layoutParams
            initExtractRecycler()
        }
        // The layout's pageNo goes straight to getData, and page 1 is requested right after so the
        // list fills without a gesture.
        view!!.mRecycler.initRefreshLayout { pageNo, refreshLayout, isLoadMore ->
            mIsLoadMore = isLoadMore
            getData(pageNo)
        }
        getData(1)
    }

    /**
     * Dispatches on type the same way initView chose the adapter, so the loaded rows match the
     * bound model class.
     */
    private fun getData(pageNo: Int){
        if (type == 0){
            mViewModel.teacherManagementMoneyObtainList(pageNo)
        }else{
            mViewModel.teacherManagementMoneyExtractList(pageNo)
        }
    }

    /**
     * Each row shows the member's avatar, nickname, age and city, the purchase time, the amount
     * with a plus sign, the semester and the courseware title.
     */
    private fun initObtainRecycler(){
        view!!.mRecycler.vertical()
        view!!.mRecycler.bindData(
            arrayListOf<TeacherManagementMoneyObtainList>(),
            R.layout.item_bonus
        ){ holder, model, position ->
            holder?.getView<CircleImageView>(R.id.circleImageView)?.load(model.member.avatar)
            holder?.setText(R.id.textView33,"${model.member.nickname}")
            holder?.setText(R.id.textView26,"${model.member.archive.age} ${model.member.archive.city_id.text}")
            holder?.setText(R.id.textView27,"购买系统课时间：${model.create_time.toDateString()}")
            holder?.setText(R.id.textView37,"+${model.money} 元")
            holder?.setText(R.id.textView49,"${model.course.semester?.text}")
            holder?.setText(R.id.textView51,"${model.courseware.title}")
        }
    }

    /**
     * Each extracted row shows only the settlement time, the settlement method and the amount.
     */
    private fun initExtractRecycler(){
        view!!.mRecycler.vertical()
        view!!.mRecycler.bindData(
            arrayListOf<TeacherManagementMoneyExtractList>(),
            R.layout.item_bonus1
        ){ holder, model, position ->
            holder?.setText(R.id.textView47,"结算时间：${model.create_time.toDateString()}")
            holder?.setText(R.id.textView48,"结算方式：${model.type.text}")
            holder?.setText(R.id.textView22,"+ ¥ ${model.money}")
        }
    }

}
