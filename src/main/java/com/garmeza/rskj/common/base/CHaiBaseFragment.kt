/*
 * Base fragment that hands loading dialogs to its host activity. When the host is not a
 * BaseVmActivity, or the fragment has no activity, showLoading and dismissLoading do nothing.
 */
package com.garmeza.rskj.common.base

import android.os.Bundle
import me.hgj.jetpackmvvm.base.activity.BaseVmActivity
import me.hgj.jetpackmvvm.base.fragment.BaseVmFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 描述　:Fragment基类，加载框交给所在的 Activity
 */
abstract class CHaiBaseFragment<VM : BaseViewModel> : BaseVmFragment<VM>() {

    override fun initView(savedInstanceState: Bundle?) {}

    override fun showLoading(message: String) {
        (activity as? BaseVmActivity<*>)?.showLoading(message)
    }

    override fun dismissLoading() {
        (activity as? BaseVmActivity<*>)?.dismissLoading()
    }
}
