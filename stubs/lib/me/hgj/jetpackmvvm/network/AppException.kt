// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, JitPack only): a failed request, with the server's code and message.
package me.hgj.jetpackmvvm.network

class AppException(val errCode: Int, val errorMsg: String, cause: Throwable? = null) : Exception(errorMsg, cause)
