/*
 * GSYVideoPlayer callback for PlayerActivity that turns the screen to landscape for wide videos
 * once they are prepared. When playback ends, it shows one of two layouts and calls
 * courseUnitPointFinish. On completion it reads the activity's mData and position, so both must be
 * set before the video finishes.
 */
package cn.galderia.android.activity

import android.widget.LinearLayout
import cn.galderia.android.R
import cn.galderia.android.util.ProductionHandleUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.androidktx.core.visible
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

class PlayerActivityVideoPlayerCallback(
    private val activity: PlayerActivity
) : GSYSampleCallBack() {

    override fun onPrepared(url: String?, vararg objects: Any?) {
        super.onPrepared(url, *objects)
        // Posted to the view's queue so the check runs after onPrepared returns. Landscape is
        // forced only for video wider than tall, with zero rotation, while the screen is in
        // portrait.
        activity.video_player.post {
            val turnLandscape =
                activity.video_player.gsyVideoManager.videoWidth > activity.video_player.gsyVideoManager.videoHeight
                        && activity.video_player.renderProxy.rotation == 0f && ScreenUtils.isPortrait()
            if (turnLandscape) ScreenUtils.setLandscape(activity)
        }
    }

    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        super.onAutoComplete(url, *objects)
        activity.mData?.let { data ->
            if (activity.position == data.size - 1) {
                activity.findViewById<LinearLayout>(R.id.view1).visible()
                activity.mViewModel.lollipopStatus(ProductionHandleUtils.getCourseId(), ProductionHandleUtils.getUnitId())
            } else {
                activity.findViewById<LinearLayout>(R.id.view).visible()
            }
        }
        // Runs even when mData is null.
        activity.courseUnitPointFinish()
    }
}
