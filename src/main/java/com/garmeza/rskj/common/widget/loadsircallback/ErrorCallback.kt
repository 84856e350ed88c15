/*
 * LoadSir state callback that swaps in the shared error-state layout when loading a page fails.
 */
package com.garmeza.rskj.common.widget.loadsircallback

import com.kingja.loadsir.callback.Callback
import com.garmeza.rskj.common.R

class ErrorCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.sup_common_layout_error
    }
}
