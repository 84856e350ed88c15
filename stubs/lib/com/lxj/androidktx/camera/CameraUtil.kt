// Stand-in for AndroidKTX (com.lxj.androidktx, JitPack only): the members the app calls.
package com.lxj.androidktx.camera

import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils

/** Camera helpers for the camera screen. */
object CameraUtil {

    /**
     * Switches front/back camera of the camera view on the top screen: the first view there that has a
     * public no-argument toggleCamera() (as CameraX's CameraView has).
     */
    fun switchCamera() {
        val root = ActivityUtils.getTopActivity()?.window?.decorView ?: return
        val camera = findCamera(root) ?: return
        camera.javaClass.getMethod("toggleCamera").invoke(camera)
    }

    private fun findCamera(view: View): View? {
        if (view.javaClass.methods.any { it.name == "toggleCamera" && it.parameterTypes.isEmpty() }) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findCamera(view.getChildAt(i))?.let { return it }
        return null
    }
}
