/*
 * LoadSir state callback that covers a page with the shared loading layout while data is fetched.
 */
package com.garmeza.rskj.common.widget.loadsircallback

import android.content.Context
import android.view.View

import com.kingja.loadsir.callback.Callback
import com.garmeza.rskj.common.R

class LoadingCallback : Callback() {

    override fun onCreateView() = R.layout.sup_commonlayout_loading

    /**
     * Returning true consumes taps on the loading view, so they do not trigger a reload.
     */
    override fun onReloadEvent(context: Context?, view: View?) = true

}
