// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served, native ijkplayer): a player on a device that can't
// decode. A black surface with the thumb, a title and the back / fullscreen buttons; it keeps the url and a state:
// startPlayLogic reports onPrepared (posted) and plays, completePlayback() (for tests: the media's end) reports onAutoComplete.
package com.shuyu.gsyvideoplayer.video

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

class StandardGSYVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val handler = Handler(Looper.getMainLooper())
    private val thumbContainer = FrameLayout(context)
    private val titleView = TextView(context).apply { setTextColor(Color.WHITE) }
    private var url: String? = null
    private var title: String? = null
    private var callBack: GSYSampleCallBack? = null

    /** Where the frames would be drawn. */
    val renderProxy = View(context)
    val gsyVideoManager = GSYVideoManager()
    val backButton = ImageView(context)
    val fullscreenButton = ImageView(context)

    /** The library's swipe gestures (seek, volume, brightness) in the small window; there are none here. */
    var isTouchWiget = true

    var currentState = CURRENT_STATE_NORMAL
        private set

    init {
        setBackgroundColor(Color.BLACK)
        addView(renderProxy, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(thumbContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val top = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        val size = (48 * resources.displayMetrics.density).toInt()
        top.addView(backButton, LinearLayout.LayoutParams(size, size))
        top.addView(titleView, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(top, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP))
        addView(fullscreenButton, LayoutParams(size, size, Gravity.BOTTOM or Gravity.END))
        fullscreenButton.setOnClickListener {
            (context as? Activity)?.run {
                requestedOrientation = if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }

    fun setThumbImageView(view: View) {
        thumbContainer.removeAllViews()
        thumbContainer.addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setVideoAllCallBack(callBack: GSYSampleCallBack?) {
        this.callBack = callBack
    }

    /** Whether to warn before playing over a mobile network; nothing is fetched here, so there is nothing to warn of. */
    fun setNeedShowWifiTip(needShowWifiTip: Boolean) {}

    /** cacheWithPlay: the library caches the media while playing; nothing is fetched here. */
    fun setUp(url: String?, cacheWithPlay: Boolean, title: String?): Boolean {
        stop()
        this.url = url
        this.title = title
        titleView.text = title
        return true
    }

    fun startPlayLogic() {
        stop()
        val url = url ?: return
        currentState = CURRENT_STATE_PREPAREING
        handler.post {
            currentState = CURRENT_STATE_PLAYING
            thumbContainer.visibility = View.GONE
            callBack?.onPrepared(url, title, this)
        }
    }

    /** For tests: the media reached its end. */
    fun completePlayback() {
        if (currentState != CURRENT_STATE_PLAYING) return
        currentState = CURRENT_STATE_AUTO_COMPLETE
        thumbContainer.visibility = View.VISIBLE
        callBack?.onAutoComplete(url, title, this)
    }

    fun release() {
        stop()
    }

    private fun stop() {
        handler.removeCallbacksAndMessages(null)
        currentState = CURRENT_STATE_NORMAL
        thumbContainer.visibility = View.VISIBLE
    }

    companion object {
        const val CURRENT_STATE_NORMAL = 0
        const val CURRENT_STATE_PREPAREING = 1
        const val CURRENT_STATE_PLAYING = 2
        const val CURRENT_STATE_AUTO_COMPLETE = 6
    }
}
