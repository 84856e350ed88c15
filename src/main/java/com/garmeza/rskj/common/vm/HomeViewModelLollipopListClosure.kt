/*
 * Stores a page and a type so that a paged list request can run later as a suspend function with
 * no arguments.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.BaseBean
import com.garmeza.rskj.common.bean.WalletList

internal class HomeViewModelLollipopListClosure(private val page: Int, private val type: Int) : suspend () -> ApiResponse<BaseBean<List<WalletList>>> {
    /**
     * Both Ints reach the service as decimal strings, so page 2 is sent as "2".
     */
    override suspend fun invoke(): ApiResponse<BaseBean<List<WalletList>>> = apiService.lollipopList(page.toString(),type.toString())
}
