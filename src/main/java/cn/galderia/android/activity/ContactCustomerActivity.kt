/*
 * Lists common problems in a recycler with pull-to-refresh and load-more. initView registers a
 * paging callback that records mIsLoadMore and requests the given page, then requests page 1 and
 * binds an empty adapter. The flag is state shared between request and response: createObserver
 * reads it when a result arrives to decide whether to append rows or replace them. Tapping a row
 * opens ProblemDetailsActivity with that row's id, and the submit button opens
 * ContactArtificialActivity.
 */
package cn.galderia.android.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.galderia.android.R
import com.lxj.androidktx.core.addAllData
import com.lxj.androidktx.core.bindData
import com.lxj.androidktx.core.divider
import com.lxj.androidktx.core.itemClick
import com.lxj.androidktx.core.toBundle
import com.lxj.androidktx.core.updateData
import com.lxj.androidktx.core.vertical
import com.lxj.androidktx.refresh.finishLoadMore
import com.lxj.androidktx.refresh.finishRefresh
import com.lxj.androidktx.refresh.initRefreshLayout
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.bean.CommonProblemList
import com.garmeza.rskj.common.vm.HomeViewModel
import kotlinx.android.synthetic.main.activity_contact_customer.*
import me.hgj.jetpackmvvm.ext.parseState

class ContactCustomerActivity : CHaiBaseActivity<HomeViewModel>() {

    override fun layoutId() = R.layout.activity_contact_customer


    override fun initView(savedInstanceState: Bundle?) {
        mTVTitle.text = "联系客服"

        mIVReturn.setOnClickListener {
            finish()
        }

        mTVSubmit.setOnClickListener {
         val intent =    Intent(this, ContactArtificialActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        // The flag is stored before the request so the observer can tell an append from a
        // replacement when the response arrives.
        mRecycler.initRefreshLayout { page, state, loadMore ->
            mIsLoadMore = loadMore
            mViewModel.commonProblemList(page)
        }
        mViewModel.commonProblemList(1)
        initRecycler()
    }

    private fun initRecycler() {
        // The adapter starts with an empty list, and rows are added only by the observer.
        mRecycler.vertical().bindData<CommonProblemList>(
            arrayListOf(), R.layout.item_contact_customer
        ) { holder, data, position ->
            holder?.getView<TextView>(R.id.mTV)?.let {
                it.text = data.title
            }
        }.divider().itemClick<CommonProblemList> { data, view, position ->
            val intent = Intent(this, ProblemDetailsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The row's id is passed under the key "id", and !! throws if toBundle yields null.
            intent.putExtras(arrayOf("id" to data.id).toBundle()!!)
            startActivity(intent)
        }

    }

    override fun createObserver() {
        mViewModel.commonProblemList.observe(
            this,
            Observer { resultState ->
                parseState(
                    resultState,
                    {
                        // Both indicators are stopped whichever gesture started the load.
                        mRecycler.finishRefresh()
                        mRecycler.finishLoadMore()
                        // For example, pulling to refresh loads page 1 and replaces the list,
                        // while scrolling to load page 2 appends its rows.
                        if (mIsLoadMore) {
                            mRecycler.addAllData(it.data)
                        } else {
                            mRecycler.updateData(it.data)
                        }
                    }, {
                        // On failure only the indicators stop, and the rows already shown stay.
                        mRecycler.finishRefresh()
                        mRecycler.finishLoadMore()
                    })
            })
    }

    /**
     * Left empty, so no loading dialog appears while pages load.
     */
    override fun dismissLoading() {
    }

    override fun showLoading(message: String) {
    }

}
