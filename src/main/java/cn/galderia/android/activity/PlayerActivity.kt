/*
 * Plays a course video in a GSY player and drives the lesson flow around it. initView reads the
 * url, position and cover extras, requests the unit's point list and starts playback.
 * createObserver stores that list in mData and updates the lollipop reward button from view-model
 * results. The replay and next controls replay or step through mData by position. Once position
 * passes the last point, the reward panel is shown and lollipopStatus is requested, and its result
 * either greys the button or lets it claim the reward.
 */
package cn.galderia.android.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import cn.galderia.android.R
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.click
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.load
import com.lxj.androidktx.core.visible
import com.lxj.androidktx.widget.ShapeTextView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.bean.MyUnit
import com.garmeza.rskj.common.systembar.setAppStatusBar
import com.garmeza.rskj.common.vm.HomeViewModel
import cn.galderia.android.util.ProductionHandleUtils
import me.hgj.jetpackmvvm.ext.parseState

class PlayerActivity :CHaiBaseActivity<HomeViewModel>(){
    /**
     * Null until courseUnitPointList succeeds; while null, the replay and next controls do
     * nothing.
     */
    var mData: List<MyUnit>? = null
    /**
     * Index into mData, seeded from the "position" extra; next increments it and can leave it one
     * past the last index.
     */
    var position = 0
    var id = 0
    lateinit var video_player: StandardGSYVideoPlayer
    /**
     * Holds the reward count string from the last commonLollipopData result.
     */
    internal var finish_course = ""



    override fun onDestroy() {
        super.onDestroy()

        // Releases the player so playback does not outlive the activity.
        video_player.release()
    }

    override fun createObserver() {
        with(mViewModel) {
            // Success is ignored here; only parseState's non-success handling applies.
            courseUnitPointFinish.observe(this@PlayerActivity, Observer { resultState ->

                parseState(resultState, {})
            })
            memberCourseFinish.observe(this@PlayerActivity, Observer { resultState ->

                parseState(resultState, {
                    // A successful course-finish claim shows a toast and closes the player screen.
                    showToast("领取成功")
                    finish()

                })
            })

            courseUnitPointList.observe(this@PlayerActivity, Observer { resultState ->

                parseState(resultState, {
                    mData = it

                })
            })
            commonLollipopData.observe(this@PlayerActivity, Observer { resultState ->
                parseState(resultState, {
                    finish_course=it.finish_course
                    // The label embeds the count from the response, so it is only filled after
                    // commonLollipopData returns.
                    findViewById<ShapeTextView>(R.id.lingqubangbangtang).text="领取${it.finish_course}个棒棒糖"

                })
            })
            lollipopStatus.observe(this@PlayerActivity, Observer { resultState ->
                parseState(resultState, {
                    // True means the reward is already received: the button is greyed, relabelled
                    // and given an empty click handler so taps do nothing.
                    if (it){
                        findViewById<ShapeTextView>(R.id.lingqubangbangtang).setMSolid(Color.parseColor("#FFC2C9D2"))
                        findViewById<ShapeTextView>(R.id.lingqubangbangtang).text="已领取"
                        findViewById<ShapeTextView>(R.id.lingqubangbangtang).setOnClickListener {

                        }
                    }else{
                        // Not yet received: requests the count for the label, colours the button
                        // orange and makes taps claim with the current course and unit ids.
                        mViewModel.commonLollipopData()
                        findViewById<ShapeTextView>(R.id.lingqubangbangtang).setMSolid(Color.parseColor("#FFFF7300"))

                        findViewById<ShapeTextView>(R.id.lingqubangbangtang).setOnClickListener {
                            mViewModel.lollipopReceive(ProductionHandleUtils.getCourseId(),ProductionHandleUtils.getUnitId())
                        }

                    }

                })
            })
            // The receive result is handled by a separate observer class bound to this activity.
            lollipopReceive.observe(this@PlayerActivity, PlayerActivityLollipopReceiveObserver(this@PlayerActivity))
        }
    }
    /**
     * Loading indicators are suppressed for this screen.
     */
    override fun dismissLoading() {
    }
    override fun showLoading(message: String) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        setAppStatusBar(this,false,false)

        video_player = findViewById(R.id.video_player);
        val url = intent.getStringExtra("url")
        position = intent.getIntExtra("position", 0)
        // A null or empty url shows a toast and calls finish().
        if (url.isNullOrEmpty()) {
            ToastUtils.showShort("视频地址为空")
            finish()
        }
        mViewModel.courseUnitPointList( ProductionHandleUtils.getCourseId(),ProductionHandleUtils.getCoursewareId(),ProductionHandleUtils.getLevelId(),ProductionHandleUtils.getUnitId())

        /**
         * 初始化播放器
         */
        id = intent.getIntExtra("id", 0)
        var cover = intent.getStringExtra("cover")
        // Without a cover extra, the video url itself is loaded as the thumbnail image.
        if (cover.isNullOrEmpty()) {
            cover = url
        }
        val img = ImageView(this)
        img.load(cover)
        video_player.setThumbImageView(img)
        video_player.setVideoAllCallBack(PlayerActivityVideoPlayerCallback(this))
        initPlayer(url)
        initUI()
    }
    private fun initPlayer(url: String?) {
        // A null url leaves the player unconfigured.
        if (null != url) {
            video_player.backButton.setImageResource(cn.galderia.android.R.drawable.icon_play_right)
            video_player.setUp(url, true, "");
            video_player.startPlayLogic();
            video_player.isTouchWiget = false

            video_player.setNeedShowWifiTip(false)
            video_player.backButton.scaleX = 1.2f
            video_player.backButton.scaleY = 1.2f
            video_player.backButton.click {
                finish()
            }
            // Fullscreen is hidden; the back button only closes the activity.
            video_player.fullscreenButton.gone()
        }
    }
    private fun initUI() {
        findViewById<LinearLayout>(R.id.chongbo).setOnClickListener {
            mData?.let {
                findViewById<LinearLayout>(R.id.view).gone()
                findViewById<LinearLayout>(R.id.view1).gone()
                // Replays the url of the point at the current position, not the intent's url.
                initPlayer(it[position].`point`.url)
            }
        }
        findViewById<LinearLayout>(R.id.xiayige).setOnClickListener {
            mData?.let {
                findViewById<LinearLayout>(R.id.view).gone()
                findViewById<LinearLayout>(R.id.view1).gone()
                position += 1
                // With 3 points and position 2, next makes it 3; 3 <= 2 fails, so the reward panel
                // appears instead of playback.
                if (position<=it.size-1){
                    initPlayer(it[position].`point`.url)
                }else{
                    findViewById<LinearLayout>(R.id.view).gone()
                    findViewById<LinearLayout>(R.id.view1).visible()
                    mViewModel.lollipopStatus(ProductionHandleUtils.getCourseId(),ProductionHandleUtils.getUnitId())
                }
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout._ktx_activity_player
    }

    /**
     * Reports only an in-range position; for example, position 3 with 3 points sends nothing.
     */
    internal fun courseUnitPointFinish() {
        mData?.let {
            if (position<=it.size-1){
                mViewModel.courseUnitPointFinish(it[position].id)
            }
        }

    }
}
