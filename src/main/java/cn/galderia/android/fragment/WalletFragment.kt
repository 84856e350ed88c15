/*
 * Shows a paged list of wallet records, picking the data source by activityType (0 uses moneyList,
 * any other value uses lollipopList) and the income or expense display by type. initView reads the
 * arguments, wires pull-to-refresh and load-more to getData, and requests page 1. The view model's
 * walletList results arrive in createObserver, which replaces or appends rows depending on
 * mIsLoadMore. onResume requests page 1 again on every resume after the first.
 */
package cn.galderia.android.fragment

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.galderia.android.R
import com.lxj.androidktx.core.addAllData
import com.lxj.androidktx.core.bindData
import com.lxj.androidktx.core.invisible
import com.lxj.androidktx.core.load
import com.lxj.androidktx.core.updateData
import com.lxj.androidktx.core.vertical
import com.lxj.androidktx.refresh.finishLoadMore
import com.lxj.androidktx.refresh.finishRefresh
import com.lxj.androidktx.refresh.initRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.garmeza.rskj.common.base.CHaiBaseFragment
import com.garmeza.rskj.common.bean.WalletList
import com.garmeza.rskj.common.utils.CacheUtil
import com.garmeza.rskj.common.vm.HomeViewModel
import com.garmeza.rskj.common.widget.CircleImageView
import kotlinx.android.synthetic.main.fragment_recycler.*
import me.hgj.jetpackmvvm.ext.parseState

class WalletFragment : CHaiBaseFragment<HomeViewModel>(){
    override fun layoutId(): Int = R.layout.fragment_recycler
    var activityType=0
    /**
     * Set by each refresh-layout callback and reset in onResume; the observer reads it to choose
     * between replacing and appending, so the initial request replaces.
     */
    var mIsLoadMore = false
    var type=0
    /**
     * Skips the refetch on the first onResume, because initView has already requested page 1.
     */
    var isOne=true
    companion object{
        /**
         * Stores both values under the keys initView reads back; a fragment built without these
         * arguments falls back to 0 for both.
         */
        fun newInstance(activityType:Int,type: Int)= WalletFragment().apply {
            val args = Bundle()
            args.putInt("ActivityType",activityType)
            args.putInt("type",type)
            arguments=args
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        arguments?.let {
            type= it.getInt("type",0)
            activityType= it.getInt("ActivityType",0)
        }
        mRecycler.initRefreshLayout { page: Int, refreshLayout: RefreshLayout, isLoadMore: Boolean ->
            mIsLoadMore = isLoadMore
            getData(page)
        }
        getData(1)
        initRecycler()
    }

    override fun onResume() {
        super.onResume()
        if (!isOne) {
            mIsLoadMore = false
            getData(1)
        }
        isOne = false
    }
    private fun getData(page:Int){
       if (activityType==0){
           // The type is sent offset by one, so type 0 requests 1 and type 1 requests 2.
           mViewModel.moneyList(page,type+1)
       }else{
           mViewModel.lollipopList(page,type+1)
       }
    }

    private fun initRecycler() {
       mRecycler.vertical().bindData(
            mutableListOf<WalletList>(),
            R.layout.item_wallet,
        ) { holder, item, pos ->
            holder?.getView<CircleImageView>(R.id.circleImageView)?.run {
                // The avatar comes from the cached current user, not from the item, so every row
                // shows the same image.
                load(CacheUtil.getUser()?.user_info?.avatar)
            }
            holder?.getView<TextView>(R.id.tvDate)?.run {
                text=item.create_time
            }
            holder?.getView<TextView>(R.id.tvTitle)?.run {
                text=item.content
            }
            // Only activityType 1 hides the tag; any other value shows the withdrawal status text,
            // even though getData treats every non-zero value as lollipopList.
            if (activityType==1) {
                holder?.getView<TextView>(R.id.tvTag)?.run {
                    invisible()
                }
            }else{
                holder?.getView<TextView>(R.id.tvTag)?.run {
                    text=item.withdrawal_status.text
                }
            }
            // Type 0 shows a "+" amount in orange and any other type a "-" amount in dark grey;
            // activityType 0 shows money with 元, others show number with 个.
            if (type==0){
                if (activityType==0) {
                    holder?.getView<TextView>(R.id.tvNum)?.run {
                        text = "+" + item.money.toString() + "元"
                    }
                }else{
                    holder?.getView<TextView>(R.id.tvNum)?.run {
                        text = "+" + item.number.toString() + "个"
                    }
                }
                holder?.getView<TextView>(R.id.tvNum)?.run {
                    setTextColor(Color.parseColor("#FFFF7300"))
                }
            }else{
                if (activityType==0) {
                    holder?.getView<TextView>(R.id.tvNum)?.run {
                        text = "-" + item.money.toString() + "元"
                    }
                }else{
                    holder?.getView<TextView>(R.id.tvNum)?.run {
                        text = "-" + item.number.toString() + "个"
                    }
                }
                holder?.getView<TextView>(R.id.tvNum)?.run {
                    setTextColor(Color.parseColor("#FF333333"))
                }
            }
        }
    }

    override fun createObserver() {
        mViewModel.walletList.observe(this, Observer { resultState ->
            parseState(resultState, { result ->
                mRecycler.finishLoadMore()
                mRecycler.finishRefresh()
                // Refreshes, the initial load and onResume reloads replace the list with the new
                // page; load-more appends to it.
                if (!mIsLoadMore) {
                    mRecycler.updateData(result.data)
                } else {
                    mRecycler.addAllData(result.data)
                }
            }, {
                // On failure only the refresh and load-more indicators stop, and the current rows
                // stay as they were.
                mRecycler.finishLoadMore()
                mRecycler.finishRefresh()
            })
        })
    }


    /**
     * Left empty; loading is started from initView and onResume instead.
     */
    override fun lazyLoadData() {
    }
}
