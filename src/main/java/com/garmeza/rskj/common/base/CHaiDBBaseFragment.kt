/*
 * Base fragment that inflates its layout through data binding when the layout allows it. It also
 * exposes the application's shared AppViewModel.
 */
package com.garmeza.rskj.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.garmeza.rskj.common.CHaiBaseApplication
import com.garmeza.rskj.common.vm.AppViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 描述　:布局使用 DataBinding 的 Fragment 基类（不是绑定布局时按普通布局加载）
 */
abstract class CHaiDBBaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : CHaiBaseFragment<VM>() {

    var mDatabind: DB? = null

    val appViewModel: AppViewModel by lazy { CHaiBaseApplication.instance.appViewModel }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        // Uses the view's lifecycle, not the fragment's, so bound LiveData stops updating once the
        // view is destroyed.
        mDatabind?.lifecycleOwner = viewLifecycleOwner
        // When no binding was made, mDatabind stays null and the same layout is inflated again as
        // a plain view.
        return mDatabind?.root ?: inflater.inflate(layoutId(), container, false)
    }
}
