/*
 * Takes no input and, when invoked, returns the response of apiService.addressList, a list of
 * Address.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.Address

internal class HomeViewModelAddressListClosure : suspend () -> ApiResponse<List<Address>> {
    override suspend fun invoke() = apiService.addressList()
}
