/*
 * Shows a custom TipPopup through XPopup with a title, which defaults to "规则", and content text.
 * The popup is destroyed on dismiss, so each call builds a fresh one.
 */
package com.garmeza.rskj.common.utils

import android.content.Context

import com.lxj.xpopup.XPopup
import com.garmeza.rskj.common.dialog.TipPopup

object DialogUtil {

    fun showCommonTipDialog(
        context: Context,
        title: String= "规则",
        content: String="",
    ) {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(
                TipPopup(
                    context,
                    title, content
                )
            ).show()
    }
}
