// Stand-in for CameraX (androidx.camera.core; the served 1.5.3 carries Kotlin 2 metadata and native code): what the
// app uses of ImageCapture, i.e. where a picture goes (a file), and how the result or the error is reported.
package androidx.camera.core

import android.net.Uri
import java.io.File

class ImageCapture private constructor() {

    class OutputFileOptions private constructor(val file: File) {
        class Builder(private val file: File) {
            fun build() = OutputFileOptions(file)
        }
    }

    class OutputFileResults(val savedUri: Uri?)

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)

        fun onError(exception: ImageCaptureException)
    }

    companion object {
        const val ERROR_FILE_IO = 1
        const val ERROR_CAMERA_CLOSED = 3
    }
}
