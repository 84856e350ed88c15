// Stand-in for CameraX's CameraView (androidx.camera.view, alpha only; absent from the served 1.5.3): a device with no
// camera. It previews nothing (black); bound to a lifecycle, takePicture writes a blank JPEG of the view's size
// (at least 1x1) to the requested file on the executor and reports its Uri (a file whose folder is missing or can't be
// written ends in ERROR_FILE_IO, as on a device); unbound or destroyed, it reports the camera closed.
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executor

class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var owner: LifecycleOwner? = null

    init {
        setBackgroundColor(Color.BLACK)
    }

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner) {
        owner = lifecycleOwner
    }

    fun takePicture(outputFileOptions: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
        val width = maxOf(1, width)
        val height = maxOf(1, height)
        val open = owner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == true
        executor.execute {
            if (!open) {
                callback.onError(ImageCaptureException(ImageCapture.ERROR_CAMERA_CLOSED, "not bound to an open lifecycle", null))
                return@execute
            }
            // Only the options' file is used; their metadata (mirroring, location) is ignored
            // here, whereas CameraX applies it when saving.
            val file = outputFileOptions.file
            try {
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
                FileOutputStream(file).use { if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)) throw IOException("JPEG encoding failed") }
                callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file)))
            } catch (e: IOException) {
                callback.onError(ImageCaptureException(ImageCapture.ERROR_FILE_IO, "cannot write $file", e))
            }
        }
    }
}
