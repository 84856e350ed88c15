// Stand-in for XPopup (com.lxj.xpopup, not served here): the listener of asBottomList.
package com.lxj.xpopup.interfaces

fun interface OnSelectListener {
    fun onSelect(position: Int, text: String)
}
