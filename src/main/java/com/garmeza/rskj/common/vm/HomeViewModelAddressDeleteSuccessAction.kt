/*
 * Ignores the result it receives and passes the stored id to action.
 */
package com.garmeza.rskj.common.vm

internal class HomeViewModelAddressDeleteSuccessAction(
    private val action: (Int) -> Unit,
    private val id: Int
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        action(id)
    }
}
