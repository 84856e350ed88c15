/*
 * Application that starts shared libraries in onCreate and acts as its own ViewModelStoreOwner.
 * Its store lives as long as the process, so the single AppViewModel is reached anywhere through
 * instance.appViewModel.
 */
package com.garmeza.rskj.common

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.Utils
import com.garmeza.rskj.common.ext.loadSirGlobalInit
import com.garmeza.rskj.common.helper.AutoSizeHelper
import com.garmeza.rskj.common.router.RouterHelper
import com.garmeza.rskj.common.vm.AppViewModel
import com.tencent.mmkv.MMKV

/**
 * 描述　:Application，持有全局的 AppViewModel
 */
open class CHaiBaseApplication : Application(), ViewModelStoreOwner {

    override val viewModelStore = ViewModelStore()

    /**
     * Created on first access, not in onCreate. NewInstanceFactory needs a no-argument constructor
     * on AppViewModel.
     */
    val appViewModel: AppViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[AppViewModel::class.java]
    }

    override fun onCreate() {
        super.onCreate()
        // Set before the library setup below. Reading instance before onCreate throws, because it
        // is lateinit.
        instance = this
        Utils.init(this)
        MMKV.initialize(this)
        loadSirGlobalInit()
        RouterHelper.init(this)
        AutoSizeHelper.init()
    }

    companion object {
        lateinit var instance: CHaiBaseApplication
    }
}
