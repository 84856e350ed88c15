/*
 * Handles the production result. On success it hides the loader, closes CameraActivity and
 * CutOutActivity, opens ShareActivity with the returned id under the "id" extra, and finishes the
 * current activity. On error it only hides the loader.
 */
package cn.galderia.android.activity.upload

import android.content.Intent
import cn.galderia.android.activity.share.ShareActivity
import cn.galderia.android.activity.CameraActivity
import com.blankj.utilcode.util.ActivityUtils
import com.lxj.androidktx.core.toBundle
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.state.ResultState
import androidx.lifecycle.Observer

class FramedActivityProductionHandleObserver constructor(private val activity: FramedActivity): Observer<ResultState<Int>> {
    override fun onChanged(result: ResultState<Int>) {
        activity.parseState(result, onSuccess = { id: Int ->
            activity.dismissLoading()
            ActivityUtils.finishActivity(CameraActivity::class.java)
            ActivityUtils.finishActivity(CutOutActivity::class.java)
            Intent(activity, ShareActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val bundle = arrayOf<Pair<String, Any?>>("id" to id).toBundle()
                // toBundle returns a nullable Bundle, and the !! makes this line throw if it is
                // null.
                putExtras(bundle!!)
            }.also {
                activity.startActivity(it)
                // The current activity is finished only after ShareActivity has been started.
                activity.finish()
            }
        }, onError = { _: AppException ->
            activity.dismissLoading()
        })
    }
}
