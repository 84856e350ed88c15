package cn.galderia.android.ext

import android.view.View

// Consumes long clicks so they have no effect
internal object CustomViewExtMenuItemLongClickListener : View.OnLongClickListener {
    /**
     * Returning true consumes the event, so no default long-press handling runs.
     */
    override fun onLongClick(v: View?): Boolean = true
}
