/*
 * Click handler with an empty body, so clicks do nothing.
 */
package cn.galderia.android.activity

import android.view.View

internal object UploadedClickListener : View.OnClickListener {
    override fun onClick(view: View?) {

    }
}
