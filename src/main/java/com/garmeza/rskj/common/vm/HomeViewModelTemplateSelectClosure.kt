/*
 * Takes no arguments; invoking it fetches the template list, returned directly as a List rather
 * than inside a BaseBean.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.net.ApiResponse
import com.garmeza.rskj.common.net.apiService
import com.garmeza.rskj.common.bean.Template

internal class HomeViewModelTemplateSelectClosure : suspend () -> ApiResponse<List<Template>> {
    override suspend fun invoke(): ApiResponse<List<Template>> =
        apiService.templateSelect()
}
