// Stand-in for XPopup (com.lxj.xpopup, not served here): the confirm listener of asConfirm.
package com.lxj.xpopup.interfaces

fun interface OnConfirmListener {
    fun onConfirm()
}
