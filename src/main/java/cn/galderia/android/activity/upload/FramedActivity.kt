/*
 * Shows a captured photo inside a selectable template frame, lets the user adjust its brightness,
 * and uploads the composed result. The photo path comes from the intent. Its bitmap is shown in
 * image and wrapped by a PhotoEnhance that the brightness slider drives. Template data arrives
 * through view-model observers and fills the horizontal list. Picking an item stores
 * selectTemplate, loads its picture as the background and fits image into the frame's opening with
 * margins. Uploading snapshots mProductionView to a file and sends it to the view model as a
 * base64 data URI.
 */
package cn.galderia.android.activity.upload

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import android.widget.SeekBar

import cn.jarlen.photoedit.enhance.PhotoEnhance
import cn.galderia.android.R

import com.lxj.androidktx.core.bindData
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.horizontal
import com.lxj.androidktx.core.invisible
import com.lxj.androidktx.core.itemClick
import com.lxj.androidktx.core.load
import com.lxj.androidktx.core.margin
import com.lxj.androidktx.core.saveBitmap
import com.lxj.androidktx.core.toBitmap
import com.lxj.androidktx.core.visible
import com.lxj.androidktx.widget.RoundCornerImageView
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.bean.Template
import com.garmeza.rskj.common.ext.toBase64
import com.garmeza.rskj.common.vm.HomeViewModel

import java.io.File

import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.activity_framed.*
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import me.valmetor.recorder.ui.RecorderPopup

class FramedActivity : CHaiBaseActivity<HomeViewModel>() {
    /**
     * Adapter position of the highlighted template; -1 matches no row, so nothing is highlighted
     * until the first click.
     */
    var selectPosition = -1

    internal var pe: PhotoEnhance? = null

    /**
     * Latest slider value, kept between drag events and applied only when the drag ends.
     */
    private var brightnessProgress = 0

    var description = ""
    var picture = ""

    private fun initRecycler() {
        mRecycler.horizontal()
        mRecycler.bindData(
            mutableListOf<Template>(),
            R.layout.item_framed
        ) { helper, item, position ->
            helper?.getView<RoundCornerImageView>(R.id.mRCIV)?.load(item.picture)


            if (position == selectPosition) {
                helper?.getView<LinearLayout>(R.id.mLLBG)?.setBackgroundResource(R.drawable.bg_select_framed)
            } else {
                helper?.getView<LinearLayout>(R.id.mLLBG)?.setBackgroundResource(0)
            }
        }
        mRecycler.itemClick { data: Template, view, position ->
            selectPosition = position
            selectTemplate = data
            // Rebinding every row is what clears the background of the previously selected item.
            mRecycler.adapter?.notifyDataSetChanged()
            setFrame()
        }
    }


    override fun layoutId() = R.layout.activity_framed

    override fun initView(savedInstanceState: Bundle?) {
        // Observers are attached before the templateSelect() request below, whose result fills the
        // list.
        mViewModel.templateSelect.observe(this, FramedActivityTemplateSelectObserver(this))
        mViewModel.audio.observe(this, FramedActivityAudioObserver(this))
        mViewModel.productionHandle.observe(this, FramedActivityProductionHandleObserver(this))
        mViewModel.uploadPictureResult.observe(this, FramedActivityUploadPictureResultObserver(this))

        mPath = intent.getStringExtra("camera_path")
        var bit = BitmapFactory.decodeFile(mPath)
        image.setImageBitmap(bit)
        pe = PhotoEnhance(bit)
        initRecycler()
        mViewModel.templateSelect()
        iv_record_state.setOnClickListener { recorderPopup.showPop() }
        mIVReturn.setOnClickListener { finish() }
        textView45.setOnClickListener(FramedActivityVoiceLabelClickListener)
        // The two tabs exclude each other: the active one turns orange with white text and shows
        // its panel, while the other is greyed and its panel hidden.
        mTVTemplate.clickNoRepeat {
            mTVBrightness.setMSolid(Color.parseColor("#FFF5F5F6"))
            mTVBrightness.setTextColor(Color.parseColor("#FF767F8D"))
            mTVTemplate.setMSolid(Color.parseColor("#FFFF7300"))
            mTVTemplate.setTextColor(Color.parseColor("#FFFFFFFF"))
            mRecycler.visible()
            tone_sub_menu.gone()
        }

        mTVBrightness.clickNoRepeat {
            mTVTemplate.setMSolid(Color.parseColor("#FFF5F5F6"))
            mTVTemplate.setTextColor(Color.parseColor("#FF767F8D"))
            mTVBrightness.setMSolid(Color.parseColor("#FFFF7300"))
            mTVBrightness.setTextColor(Color.parseColor("#FFFFFFFF"))
            mRecycler.gone()
            tone_sub_menu.visible()
        }


        // Progress runs from 0 to 255 and starts at the midpoint, 128.
        brightness.max = 255
        brightness.progress = 128
        brightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                brightnessProgress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // The image is reprocessed once per drag, not on every progress tick. If pe is null,
            // method falls back to 0, handleImage is not called and bit becomes null, which leaves
            // the image empty.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                var method = 0
                when (seekBar?.id) {
                    R.id.brightness -> {
                        pe?.brightness = brightnessProgress
                        method = pe?.Enhance_Brightness ?: 0
                    }
                }
                bit = pe?.handleImage(method)
                image.setImageBitmap(bit)
            }

        })
        mAudio.setOnClickListener { recorderPopup.showPop() }

        mTVRight.clickNoRepeat {
            showLoading("作品上传中...")
            val bitmap = mProductionView.toBitmap()
            val path = bitmap.saveBitmap(this)
            val file = File(path)
            val filename = file.name
            // Takes the text after the last dot, so "a.png" gives "png". A name with no dot yields
            // the whole name, because lastIndexOf returns -1 and the substring starts at 0.
            val type = filename.substring(filename.lastIndexOf(".") + 1)
            // The payload has the form "data:image/png;base64," followed by the file's base64
            // contents.
            mViewModel.picture("data:image/$type;base64," + file.toBase64())

        }

        // invisible keeps the list's layout space while the audio control takes over.
        imageView7.setOnClickListener {
            mLLRecycler.invisible()
            mAudio.visible()
            recorderPopup.showPop()
        }

    }

    /**
     * The margins inset image to the template's opening. Example: a 750 x 966 view with left_top
     * "30,40", right_top "345,40" and right_bottom "345,443" gives left = 30/375*750 = 60, top =
     * 40/483*966 = 80, right = 750 - 345/375*750 = 60 and bottom = 966 - 443/483*966 = 80. A
     * missing template or coordinate gives a margin of 0.
     */
    private fun setImage() {
        // Template coordinates refer to a 375 x 483 canvas and are scaled to the production view
        var left = getMarginLeft()?.let {
            Log.e("LLLLLL","it="+it)
            (it / 375 * mProductionView.width).roundToInt()
        } ?: 0
        var top = getMarginTop()?.let {
            Log.e("LLLLLL","it="+it)
            (it / 483 * mProductionView.height).roundToInt()
        } ?: 0
        var right = getMarginRight()?.let {
            Log.e("LLLLLL","it="+it)
            (mProductionView.width.toFloat() - (it / 375 * mProductionView.width)).roundToInt()
        } ?: 0
        var bottom = getMarginBottom()?.let {
            Log.e("LLLLLL","it="+it)
            (mProductionView.height.toFloat() - (it / 483 * mProductionView.height)).roundToInt()
        } ?: 0

        image.margin(left, top, right, bottom)
    }

    private fun setFrame() {
        // The background and the margins are both refreshed on each selection, so image follows
        // the new template's opening.
        mIVBg.load(selectTemplate?.picture, 0, 0, false, true)
        setImage()
    }


    /**
     * Coordinates are "x,y" strings, and the top edge uses the y of right_top. A string without a
     * comma throws on index 1, and a non-numeric part throws NumberFormatException.
     */
    private fun getMarginTop(): Float? {
        return selectTemplate?.right_top?.split(",")?.let { it[1].toFloat() }
    }

    private fun getMarginLeft(): Float? {
        return selectTemplate?.left_top?.split(",")?.let { it[0].toFloat() }
    }

    /**
     * The x of right_top is measured from the canvas's left side, so setImage subtracts it from
     * the width.
     */
    private fun getMarginRight(): Float? {
        return selectTemplate?.right_top?.split(",")?.let { it[0].toFloat() }
    }

    private fun getMarginBottom(): Float? {
        return selectTemplate?.right_bottom?.split(",")?.let { it[1].toFloat() }
    }

    private fun getRightTop() {
        selectTemplate?.right_top?.split(",")?.let {
        }
    }

    private fun getLeftTop() {
        selectTemplate?.left_top?.split(",")?.let {
        }
    }

    /**
     * Set only by list clicks. While it is null, every margin resolves to 0.
     */
    var selectTemplate: Template? = null

    private var mPath: String? = null

    /**
     * Created on the first showPop call and shared by the record icon, the audio button and
     * imageView7.
     */
    val recorderPopup: RecorderPopup by lazy(FramedActivityRecorderPopupInitializer(this))

}
