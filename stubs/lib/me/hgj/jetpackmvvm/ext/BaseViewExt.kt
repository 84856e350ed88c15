// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, JitPack only): hands a request's state to the screen: loading,
// then the data to onSuccess or the error to onError.
package me.hgj.jetpackmvvm.ext

import me.hgj.jetpackmvvm.base.activity.BaseVmActivity
import me.hgj.jetpackmvvm.base.fragment.BaseVmFragment
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.state.ResultState

fun <T> BaseVmActivity<*>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) = parse(resultState, onSuccess, onError, onLoading, ::showLoading, ::dismissLoading)

/** The form with only the success handler, which callers also pass as a trailing lambda. */
fun <T> BaseVmActivity<*>.parseState(resultState: ResultState<T>, onSuccess: (T) -> Unit) =
    parseState(resultState, onSuccess, null)

fun <T> BaseVmFragment<*>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) = parse(resultState, onSuccess, onError, onLoading, ::showLoading, ::dismissLoading)

private fun <T> parse(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)?,
    onLoading: (() -> Unit)?,
    showLoading: (String) -> Unit,
    dismissLoading: () -> Unit
) {
    when (resultState) {
        is ResultState.Loading -> {
            showLoading(resultState.loadingMessage)
            onLoading?.invoke()
        }
        is ResultState.Success -> {
            dismissLoading()
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            dismissLoading()
            onError?.invoke(resultState.error)
        }
    }
}
