/*
 * Opens OtherHomeActivity for the author of a work when that work's avatar is tapped, passing the
 * author's member id under "oid".
 */
package cn.galderia.android.fragment.works

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import cn.galderia.android.activity.OtherHomeActivity
import com.lxj.androidktx.core.toBundle
import com.garmeza.rskj.common.bean.WorksList

internal class WorksItemFragmentAvatarClickListener(
    private val binder: WorksItemFragmentWorkItemBinder,
    private val works: WorksList?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment: Fragment = binder.fragment
        val intent = Intent(fragment.activity, OtherHomeActivity::class.java)
        // works and its member may both be null, and either case makes the "oid" value null.
        intent.putExtras(arrayOf("oid" to works?.member?.id).toBundle()!!)
        fragment.startActivity(intent)
    }
}
