package cn.galderia.android.activity

import android.view.View

// Click listener that deliberately does nothing
internal object PlayerActivityCreateObserverClosure6x1x1 : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
