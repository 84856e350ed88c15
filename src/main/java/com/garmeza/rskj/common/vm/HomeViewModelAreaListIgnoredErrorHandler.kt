/*
 * Accepts an AppException and does nothing with it, discarding the error.
 */
package com.garmeza.rskj.common.vm

import me.hgj.jetpackmvvm.network.AppException

internal object HomeViewModelAreaListIgnoredErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {
    }
}
