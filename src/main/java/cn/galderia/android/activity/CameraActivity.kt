/*
 * Takes a photo with the camera or picks one from the gallery, then passes its file path to
 * CutOutActivity under the "camera_path" extra. The companion's two start helpers first request
 * camera and storage permission. They launch this screen for a result only when permission is
 * granted, and otherwise show a toast. initView binds the camera view to this activity's
 * lifecycle. It then wires three controls: the shutter saves into the cache directory, one button
 * switches cameras, and another opens the image picker with request code 10003. onActivityResult
 * forwards the first picked image.
 */
package cn.galderia.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.CameraView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import cn.galderia.android.R
import cn.galderia.android.activity.upload.CutOutActivity
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.lxj.androidktx.camera.CameraUtil
import com.lxj.androidktx.core.startActivity
import com.lxj.androidktx.picker.ImagePicker
import com.lxj.androidktx.widget.ShapeTextView
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.vm.HomeViewModel
import java.io.File

class CameraActivity : CHaiBaseActivity<HomeViewModel>() {

    companion object {
        /**
         * requestCode defaults to 1, and the result is delivered to the calling activity's
         * onActivityResult.
         */
        fun start(from: Activity, requestCode: Int = 1) {
            PermissionUtils
                .permission("CAMERA", "STORAGE")
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        val intent = Intent(from, CameraActivity::class.java)
                        from.startActivityForResult(intent, requestCode)
                    }

                    override fun onDenied() {
                        ToastUtils.showShort("权限获取失败，无法进行拍摄")
                    }
                }).request()
        }

        /**
         * Works like start, but the intent uses the fragment's host activity as context and the
         * result goes back to the fragment.
         */
        fun startFromFragment(from: Fragment, requestCode: Int = 1) {
            PermissionUtils
                .permission("CAMERA", "STORAGE")
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        val intent = Intent(from.activity, CameraActivity::class.java)
                        from.startActivityForResult(intent, requestCode)
                    }

                    override fun onDenied() {
                        ToastUtils.showShort("权限获取失败，无法进行拍摄")
                    }
                }).request()
        }


    }

    override fun layoutId() = R.layout._ktx_activity_camera

    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<CameraView>(R.id.mCameraView).bindToLifecycle(this)
        // 拍照
        findViewById<ShapeTextView>(R.id.shapeTextView5).setOnClickListener {
            // Each capture writes the same file name in the cache directory, so a new shot
            // overwrites the previous one.
            val file = File(cacheDir, "12.jpg")
            val outputFileOptions = ImageCapture.OutputFileOptions.Builder(file).build()
            // The callback runs on the main executor, so it can start an activity and show a toast
            // directly.
            findViewById<CameraView>(R.id.mCameraView).takePicture(outputFileOptions, ContextCompat.getMainExecutor(applicationContext), object : ImageCapture.OnImageSavedCallback {
                        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                            // The saved Uri is converted back to an absolute file path because
                            // CutOutActivity receives the image as a path string.
                            val path = UriUtils.uri2File(outputFileResults.savedUri).absolutePath
                            // This activity is not finished here, so returning from CutOutActivity
                            // brings the camera screen back.
                            startActivity<CutOutActivity>("camera_path" to path)
                        }

                        override fun onError(exception: ImageCaptureException) {
                            showToast("拍照失败")
                        }
                    })
        }
        findViewById<TextView>(R.id.overturn).setOnClickListener {
            CameraUtil.switchCamera()
        }
        findViewById<TextView>(R.id.textView44).setOnClickListener(){
            ImagePicker.startPicker(this, 10003);
        }


    }
    override fun onDestroy() {
        super.onDestroy()
    }

    private fun onCaptureResult(success: Boolean, filePath: String) {
        startActivity<CutOutActivity>("camera_path" to filePath)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Neither requestCode nor resultCode is checked. Any result whose data yields at least one
        // picked path opens CutOutActivity with the first path.
        if (ImagePicker.fetchResult(data).size > 0) {
            startActivity<CutOutActivity>("camera_path" to ImagePicker.fetchResult(data)[0])
        }
    }
}
