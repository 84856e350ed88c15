/*
 * Shows a vertical list of rows, one per string in Test.homeTestImage, each using the
 * item_fragment_works_item1 layout. initView hands over to initRecycler, and this fragment loads
 * no data and observes nothing.
 */
package cn.galderia.android.fragment.works

import android.os.Bundle

import cn.galderia.android.R
import cn.galderia.android.Test

import com.lxj.androidktx.core.bindData
import com.lxj.androidktx.core.vertical
import com.garmeza.rskj.common.base.CHaiBaseFragment
import com.garmeza.rskj.common.vm.HomeViewModel

import kotlinx.android.synthetic.main.fragment_recycler.*

class WorksItem1Fragment: CHaiBaseFragment<HomeViewModel>(){

    override fun layoutId(): Int = R.layout.fragment_recycler

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initRecycler()
    }

    private fun initRecycler() {
        // The binding lambda is empty, so each row keeps its layout as inflated and never uses the
        // item string or position.
        mRecycler.vertical()
            .bindData<String>(
                Test.homeTestImage,
                R.layout.item_fragment_works_item1
            ) { holder, item, position ->
            }
    }

    override fun lazyLoadData() {
    }

    override fun createObserver() {

    }


}
