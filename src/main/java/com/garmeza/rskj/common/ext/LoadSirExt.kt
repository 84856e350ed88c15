/*
 * Configures the LoadSir library through one shared builder. loadSirGlobalInit registers the
 * loading, error and empty callbacks with success as the default, loadSirAddCallback adds more
 * callbacks later, and loadServiceInit wraps a view so those states can be shown on it. The global
 * init should run first, because registration uses the default LoadSir that commit installs.
 */
package com.garmeza.rskj.common.ext

import android.view.View

import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.garmeza.rskj.common.widget.loadsircallback.EmptyCallback
import com.garmeza.rskj.common.widget.loadsircallback.ErrorCallback
import com.garmeza.rskj.common.widget.loadsircallback.LoadingCallback

/**
 * Kept at file level so that later additions build on the same set of callbacks.
 */
private val loadSirBuilder = LoadSir.beginBuilder()

/**
 * LoadSir 全局管理
 */
fun loadSirGlobalInit() {
    loadSirBuilder
        .addCallback(LoadingCallback())
        .addCallback(ErrorCallback())
        .addCallback(EmptyCallback())
        .setDefaultCallback(SuccessCallback::class.java)
        .commit()
}

/**
 * 添加回调，自定义loading
 */
fun loadSirAddCallback(callback: Callback) {
    loadSirBuilder.addCallback(callback).commit()
}

/**
 * Loadir 初始化
 */
fun loadServiceInit(view: View, callback: () -> Unit): LoadService<Any> {
    //注册要作用的view，也既那个view需要展示错误、加载中的view,直接调activity或fragment的getWindow().getDecorView()就是顶级view了，也可以传递进来，传递进来的是谁，loadsir就作用于那个上面
    val loadService: LoadService<Any> = LoadSir.getDefault().register(view, Callback.OnReloadListener {
        callback.invoke()
    })
    loadService.showSuccess()
    return loadService
}
