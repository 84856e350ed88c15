package cn.galderia.android.activity

import android.view.View

// Click listener that deliberately does nothing
internal object PlayerActivityLollipopReceivedClickListener : View.OnClickListener {
    /**
     * Kept empty: it replaces the claim action on the received button.
     */
    override fun onClick(view: View) {
    }
}
