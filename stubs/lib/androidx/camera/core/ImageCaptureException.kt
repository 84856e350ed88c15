// Stand-in for CameraX (androidx.camera.core; the served 1.5.3 carries Kotlin 2 metadata and native code):
// a failed capture, with one of ImageCapture's ERROR_ codes.
package androidx.camera.core

class ImageCaptureException(val imageCaptureError: Int, message: String, cause: Throwable?) : Exception(message, cause)
