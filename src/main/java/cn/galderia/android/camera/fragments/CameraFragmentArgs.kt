/*
 * Passes a camera id and a pixel format between navigation destinations by writing them into a
 * Bundle under fixed keys and reading them back with checks. Neither value has a fallback, so
 * fromBundle accepts only a bundle holding both keys, which is what toBundle writes.
 */
package cn.galderia.android.camera.fragments

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class CameraFragmentArgs(
    val cameraId: String,
    val pixelFormat: Int
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("camera_id", this.cameraId)
        __result.putInt("pixel_format", this.pixelFormat)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraFragmentArgs {
            // The bundle's class loader is set before any value is read, so unmarshalling uses
            // this class's loader.
            bundle.setClassLoader(CameraFragmentArgs::class.java.classLoader)
            val __cameraId : String?
            if (bundle.containsKey("camera_id")) {
                __cameraId = bundle.getString("camera_id")
                // The key can exist but map to null, so presence alone does not make the id valid.
                if (__cameraId == null) {
                    throw IllegalArgumentException("Argument \"camera_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"camera_id\" is missing and does not have an android:defaultValue")
            }
            val __pixelFormat : Int
            // getInt returns 0 for a missing key, so containsKey is what tells a stored 0 apart
            // from an absent argument.
            if (bundle.containsKey("pixel_format")) {
                __pixelFormat = bundle.getInt("pixel_format")
            } else {
                throw IllegalArgumentException("Required argument \"pixel_format\" is missing and does not have an android:defaultValue")
            }
            return CameraFragmentArgs(__cameraId,__pixelFormat)
        }
    }
}
