package com.garmeza.rskj.common.base

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 描述　:ViewModel基类
 */
open class CHaiBaseViewModel : BaseViewModel()
