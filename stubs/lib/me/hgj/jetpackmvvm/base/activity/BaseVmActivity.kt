// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, JitPack only): an activity with its layout and its own view model.
package me.hgj.jetpackmvvm.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var mViewModel: VM

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    abstract fun showLoading(message: String = "请求网络中...")

    abstract fun dismissLoading()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout()
        mViewModel = ViewModelProvider(this)[viewModelClass(javaClass)]
        initView(savedInstanceState)
        createObserver()
    }

    protected open fun setContentLayout() = setContentView(layoutId())
}

/** The view model class: the first type argument given to the generic base class. */
@Suppress("UNCHECKED_CAST")
fun <VM> viewModelClass(type: Class<*>): Class<VM> {
    var t = type.genericSuperclass
    while (t !is ParameterizedType || t.actualTypeArguments[0] !is Class<*>) {
        t = ((t as? ParameterizedType)?.rawType as? Class<*> ?: t as Class<*>).genericSuperclass
    }
    return t.actualTypeArguments[0] as Class<VM>
}
