/*
 * Handles the picture upload result. On success it stores the returned picture on the activity and
 * passes it to productionHandle, along with the ProductionHandleUtils ids, the description and the
 * recorder's current value. On error it hides the loader.
 */
package cn.galderia.android.activity.upload

import androidx.lifecycle.Observer
import cn.galderia.android.util.ProductionHandleUtils
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.state.ResultState

class FramedActivityUploadPictureResultObserver constructor(private val activity: FramedActivity): Observer<ResultState<String>> {
    override fun onChanged(result: ResultState<String>) {
        // Success does not call dismissLoading, so the loader stays up while productionHandle
        // runs.
        activity.parseState(result, onSuccess = { picture: String ->
            activity.picture = picture
            activity.mViewModel.productionHandle(ProductionHandleUtils.getCourseId(),
                ProductionHandleUtils.getCoursewareId(),
                ProductionHandleUtils.getLevelId(),
                ProductionHandleUtils.getUnitId(),
                activity.picture,
                activity.description,
                activity.recorderPopup.mCurrent.toString())
        }, onError = { _: AppException ->
            activity.dismissLoading()
        })
    }
}
