// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, JitPack only): runs a request off the main thread,
// unwraps the envelope and hands the result to a LiveData or to callbacks on the main thread.
package me.hgj.jetpackmvvm.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse
import me.hgj.jetpackmvvm.state.ResultState

fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = viewModelScope.launch {
    if (isShowDialog) resultState.value = ResultState.Loading(loadingMessage)
    resultState.value = try {
        unwrap(withContext(Dispatchers.IO) { block() }).let { ResultState.Success(it) }
    } catch (e: Exception) {
        ResultState.Error(e.toAppException())
    }
}

fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = viewModelScope.launch {
    // This stub ignores isShowDialog and loadingMessage, while JetpackMvvm shows its loading
    // dialog during the request when isShowDialog is true.
    val data = try {
        unwrap(withContext(Dispatchers.IO) { block() })
    } catch (e: Exception) {
        error(e.toAppException())
        return@launch
    }
    success(data)
}

private fun <T> unwrap(response: BaseResponse<T>): T =
    if (response.isSucces()) response.getResponseData()
    else throw AppException(response.getResponseCode(), response.getResponseMsg())

private fun Exception.toAppException() = this as? AppException ?: AppException(-1, message ?: toString(), this)
