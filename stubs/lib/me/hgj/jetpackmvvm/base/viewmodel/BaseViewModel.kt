// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, JitPack only): the members the app calls.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
