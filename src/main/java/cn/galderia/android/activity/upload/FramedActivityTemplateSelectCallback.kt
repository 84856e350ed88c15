/*
 * Passes a loaded template list to the activity that owns the observer, where it fills the
 * horizontal list.
 */
package cn.galderia.android.activity.upload

import com.lxj.androidktx.core.updateData
import com.garmeza.rskj.common.bean.Template

import kotlinx.android.synthetic.main.activity_framed.*

internal class FramedActivityTemplateSelectCallback(private val observer: FramedActivityTemplateSelectObserver): (List<Template>)->Unit {
    override fun invoke(result: List<Template>) {
        // The result replaces the list's rows.
        observer.activity.mRecycler.updateData(result)
    }
}
