/*
 * Takes no input and, when invoked, returns the response of apiService.advertisingSelect, a list
 * of Advertising.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.Advertising

internal class HomeViewModelAdvertisingSelectClosure : suspend () -> ApiResponse<List<Advertising>> {
    override suspend fun invoke() = apiService.advertisingSelect()
}
