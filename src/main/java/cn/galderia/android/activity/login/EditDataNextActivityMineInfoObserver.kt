/*
 * Forwards each MineInfo result state to the activity's parseState, where an
 * EditDataNextActivityMineInfoCallback built around this observer handles the outcome.
 */
package cn.galderia.android.activity.login

import androidx.lifecycle.Observer
import com.garmeza.rskj.common.bean.MineInfo
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

internal class EditDataNextActivityMineInfoObserver(val activity: EditDataNextActivity):Observer<ResultState<MineInfo>> {
    override fun onChanged(t: ResultState<MineInfo>) {
        activity.parseState(t,EditDataNextActivityMineInfoCallback(this))
    }

}
