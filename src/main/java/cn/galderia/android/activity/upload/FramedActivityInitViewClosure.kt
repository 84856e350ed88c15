package cn.galderia.android.activity.upload

import androidx.lifecycle.Observer
import com.garmeza.rskj.common.bean.Template
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class FramedActivityInitViewClosure constructor(val activity: FramedActivity): Observer<ResultState<List<Template>>> {
    override fun onChanged(result: ResultState<List<Template>>) {
        activity.parseState(result, FramedActivityInitViewClosure1x1(this))
    }
}
