/*
 * Success callback that forwards the received AreaList list unchanged to the wrapped action.
 */
package com.garmeza.rskj.common.vm

import com.garmeza.rskj.common.bean.AreaList

internal class HomeViewModelAreaListSuccessAction(
    private val action: (List<AreaList>) -> Unit
) : (List<AreaList>) -> Unit {
    override fun invoke(it: List<AreaList>) {
        action(it)
    }
}
