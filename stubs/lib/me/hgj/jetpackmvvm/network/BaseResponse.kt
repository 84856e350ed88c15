// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, JitPack only): the envelope every API answer extends.
package me.hgj.jetpackmvvm.network

abstract class BaseResponse<T> {

    abstract fun isSucces(): Boolean

    abstract fun getResponseData(): T

    abstract fun getResponseCode(): Int

    abstract fun getResponseMsg(): String
}
