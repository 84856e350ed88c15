/*
 * Base activity whose layout is set through data binding, with the binding kept in mDatabind for
 * subclasses.
 */
package com.garmeza.rskj.common.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 描述　:布局使用 DataBinding 的 Activity 基类
 */
abstract class CHaiDBBaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : CHaiBaseActivity<VM>() {

    lateinit var mDatabind: DB

    override fun setContentLayout() {
        mDatabind = DataBindingUtil.setContentView(this, layoutId())
        // Lets LiveData used in the layout update the views, following this activity's lifecycle.
        mDatabind.lifecycleOwner = this
    }
}
