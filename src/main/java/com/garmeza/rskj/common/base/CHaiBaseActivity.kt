/*
 * Base activity that keeps at most one progress dialog for loading and offers a short toast
 * helper.
 */
package com.garmeza.rskj.common.base

import android.app.ProgressDialog
import android.widget.Toast
import me.hgj.jetpackmvvm.base.activity.BaseVmActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 描述　:Activity基类
 */
abstract class CHaiBaseActivity<VM : BaseViewModel> : BaseVmActivity<VM>() {

    var mIsLoadMore = false

    private var loadingDialog: ProgressDialog? = null

    override fun showLoading(message: String) {
        // While a dialog is already open, another showLoading keeps that dialog and its first
        // message.
        if (loadingDialog == null) loadingDialog = ProgressDialog.show(this, null, message)
    }

    override fun dismissLoading() {
        loadingDialog?.dismiss()
        // Clearing the field lets the next showLoading create a fresh dialog.
        loadingDialog = null
    }

    override fun createObserver() {}

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
