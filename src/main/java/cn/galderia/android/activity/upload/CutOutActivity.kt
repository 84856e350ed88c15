/*
 * Lets the user crop the image file named by the PATH extra, then opens FramedActivity with that
 * path. Skip passes the path on without touching the file, while submit first overwrites that same
 * file with the cropped bitmap.
 */
package cn.galderia.android.activity.upload

import android.graphics.BitmapFactory
import android.os.Bundle

import cn.jarlen.photoedit.utils.FileUtils

import cn.galderia.android.R
import com.lxj.androidktx.core.startActivity
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.vm.HomeViewModel
import kotlinx.android.synthetic.main.activity_crop_image.*

class CutOutActivity : CHaiBaseActivity<HomeViewModel>() {

    private var mPath: String? = null
    // Copied from mPath once in initView and never reassigned, so both fields hold the same path.
    private var mOriginalPath: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        mPath = intent.getStringExtra(PATH)
        mOriginalPath = mPath
        val bitmap = BitmapFactory.decodeFile(mPath)
        val cropOverlayCornerBitmap = BitmapFactory.decodeResource(resources, R.drawable.crop_button)
        cropmageView.setCropOverlayCornerBitmap(cropOverlayCornerBitmap) //设置四个角的方形

        cropmageView.setImageBitmap(bitmap)
        cropmageView.setGuidelines(1) //显示分割线
        cropmageView.setFixedAspectRatio(false) //不固定截取比例

        mTVSkip.setOnClickListener {
            startActivity<FramedActivity>(
                PATH to mOriginalPath
            )
        }

        mTVSubmit.setOnClickListener {
            save()
        }

        mIVReturn.setOnClickListener { finish() }
    }

    private fun save() {
        var bm = cropmageView.croppedImage
        // Writes the cropped bitmap back over the source file at quality 100, replacing the
        // original image on disk.
        FileUtils.writeImage(bm, mPath, 100)
        startActivity<FramedActivity>(
            PATH to mPath
        )
    }

    companion object {
        const val BITMAP = "camera_bitmap"
        /**
         * Extra key for the image file path, read in initView and passed on to FramedActivity.
         */
        const val PATH = "camera_path"
    }

    override fun dismissLoading() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_crop_image
    }

    override fun showLoading(message: String) {
    }

}
