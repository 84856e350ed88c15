/*
 * Forwards template-list results to FramedActivityTemplateSelectCallback, which gets this observer
 * and can reach the activity through its public activity property.
 */
package cn.galderia.android.activity.upload

import androidx.lifecycle.Observer
import com.garmeza.rskj.common.bean.Template
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class FramedActivityTemplateSelectObserver constructor(val activity: FramedActivity): Observer<ResultState<List<Template>>> {
    override fun onChanged(result: ResultState<List<Template>>) {
        activity.parseState(result, FramedActivityTemplateSelectCallback(this))
    }
}
