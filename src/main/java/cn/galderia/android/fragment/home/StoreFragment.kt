/*
 * Shows a paged list of store goods with pull-to-refresh and load-more, along with a balance
 * field, and opens the customer contact, wallet and item detail screens on tap. initView sets
 * click listeners, binds an empty adapter, then attaches the refresh layout. The refresh callback
 * records whether a page is an append before asking the view model for it. createObserver applies
 * goods results by replacing or extending the adapter data according to mIsLoadMore, and stops the
 * refresh indicators on both success and error. onResume requests member data each time the
 * fragment comes back into view.
 */
package cn.galderia.android.fragment.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import cn.galderia.android.R
import cn.galderia.android.activity.ContactCustomerActivity
import cn.galderia.android.activity.MyWalletActivity
import cn.galderia.android.activity.StoreDetailsActivity
import cn.galderia.android.databinding.FragmentHomeBinding
import com.lxj.androidktx.adapter.SuperViewHolder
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
import com.garmeza.rskj.common.base.CHaiDBBaseFragment
import com.garmeza.rskj.common.bean.Good
import com.garmeza.rskj.common.vm.HomeViewModel
import me.hgj.jetpackmvvm.ext.parseState

class StoreFragment : CHaiDBBaseFragment<HomeViewModel, FragmentHomeBinding>() {

    // Whether the current page request appends to the list instead of replacing it
    var mIsLoadMore = false

    override fun layoutId(): Int = R.layout.fragment_store

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        requireView().findViewById<ImageView>(R.id.mIVCustomer)
            .setOnClickListener { startActivity(Intent(activity, ContactCustomerActivity::class.java)) }
        requireView().findViewById<CardView>(R.id.cardView).setOnClickListener {
            // Opens the wallet with the extra "type" set to 1 in its bundle.
            startActivity(Intent(activity, MyWalletActivity::class.java).putExtras(arrayOf("type" to 1).toBundle()!!))
        }
        // The adapter is bound before the refresh layout is attached and before the first page
        // arrives, because the goodList observer calls updateData and addAllData on this same
        // RecyclerView.
        initRecycler()
        // mIsLoadMore is set before the request is made, so the observer can read it when the
        // result arrives and decide whether to append.
        requireView().findViewById<RecyclerView>(R.id.mRecycler).initRefreshLayout { page, refresh, isLoadMore ->
            mIsLoadMore = isLoadMore
            mViewModel.goodsList(page)
        }
        // The first page is requested directly, and mIsLoadMore is still false at this point, so
        // its result replaces the empty list.
        mViewModel.goodsList(1)
    }

    private fun initRecycler() {
        // The list starts as an empty mutable list. Each Good fills an item_store row through
        // safe-call view lookups, so a null holder or a missing view is skipped instead of
        // throwing.
        requireView().findViewById<RecyclerView>(R.id.mRecycler).vertical().bindData(
            mutableListOf(),
            R.layout.item_store
        ) { holder: SuperViewHolder?, s: Good, _: Int ->
            holder?.getView<ImageView>(R.id.mIVImage)?.load(s.cover)
            holder?.getView<TextView>(R.id.mTVExchangeTotal)?.text = "已兑换 ${s.exchange_total}"
            holder?.getView<TextView>(R.id.mTVLollipopTotal)?.text = s.lollipop_total.toString()
            holder?.getView<TextView>(R.id.mTVTitle)?.text = s.title.toString()
            holder?.getView<TextView>(R.id.mTVSpecifications)?.text = s.description.toString()

        }.itemClick { good: Good, view: View?, position: Int ->
            startActivity(Intent(activity, StoreDetailsActivity::class.java).putExtras(arrayOf("id" to good.id).toBundle()!!))
        }
    }

    override fun createObserver() {

        mViewModel.mineInfo.observe(this, {
            parseState(it, {
                // asset is nullable, so the balance text comes from a safe-call chain.
                requireView().findViewById<TextView>(R.id.mTVLollipop).text = it.asset?.lollipop.toString()
            })
        })

        mViewModel.goodList.observe(this, {
            parseState(it, {
                // Both indicators are finished whichever gesture started the request, so any one
                // that is running stops.
                requireView().findViewById<RecyclerView>(R.id.mRecycler).finishLoadMore()
                requireView().findViewById<RecyclerView>(R.id.mRecycler).finishRefresh()
                // For example, a pull-to-refresh leaves mIsLoadMore false and the returned page
                // replaces all rows, while a load-more sets it true and the returned page is
                // appended.
                if (!mIsLoadMore) {
                    requireView().findViewById<RecyclerView>(R.id.mRecycler).updateData(it.data)
                } else {
                    requireView().findViewById<RecyclerView>(R.id.mRecycler).addAllData(it.data)
                }
            }, {
                // On error only the indicators stop, and the rows already shown stay unchanged.
                requireView().findViewById<RecyclerView>(R.id.mRecycler).finishLoadMore()
                requireView().findViewById<RecyclerView>(R.id.mRecycler).finishRefresh()
            })
        })

    }

    override fun lazyLoadData() {
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including after returning from the wallet or detail screens
        // opened above.
        mViewModel.memberArchive()
    }
}
