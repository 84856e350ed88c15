/*
 * Centred notice popup that shows a title and a message, with a single button that closes it.
 */
package com.garmeza.rskj.common.dialog

import android.content.Context
import android.widget.TextView

import com.lxj.androidktx.widget.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView
import com.garmeza.rskj.common.R

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class TipPopup(
    mContext: Context,
    var title: String,
    var content: String
) : CenterPopupView(mContext) {

    override fun getImplLayoutId(): Int = R.layout.common_pop_tip

    override fun onCreate() {
        super.onCreate()
        // Title and content are read only once, here, so changing them after creation does not
        // update the text on screen.
        findViewById<TextView>(R.id.mTVTitle).text = title
        findViewById<TextView>(R.id.mTVContent).text = content
        findViewById<ShapeTextView>(R.id.mTVSubmit).clickNoRepeat {
            dismiss()
        }
    }
}
