/*
 * Holds app-wide observable state: the current user, colour and animation values, two STS info
 * results and a head-choice flag. On creation the user LiveData is seeded from the cached login,
 * so observers immediately see the stored user, or null.
 */
package com.garmeza.rskj.common.vm

import androidx.lifecycle.MutableLiveData

import com.garmeza.rskj.common.bean.login.Login
import com.garmeza.rskj.common.bean.util.StsInfoBean
import com.garmeza.rskj.common.utils.CacheUtil

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.state.ResultState

class AppViewModel : BaseViewModel() {
    var userinfo = UnPeekLiveData<Login?>()
    var appColor = UnPeekLiveData<Int>()
    var appAnimation = UnPeekLiveData<Int>()
    var stsInfoBean: MutableLiveData<ResultState<StsInfoBean?>>
    var stsInfoBeanMap: MutableLiveData<ResultState<StsInfoBean?>>
    var headChoice: MutableLiveData<Boolean> = MutableLiveData()

    init {
        userinfo.setValue(CacheUtil.getUser())
        stsInfoBean = MutableLiveData()
        stsInfoBeanMap = MutableLiveData()
    }

}
