/*
 * Receives PictureSelector results, logs each item's compression, crop and path details, then puts
 * the returned list into a GridImageAdapter and refreshes it. The adapter is held only weakly, so
 * if it has been collected the refresh is skipped.
 */
package com.garmeza.rskj.common.widget.picture

import android.util.Log

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

import java.lang.ref.WeakReference

class MyResultCallback(adapter: GridImageAdapter?) :
    OnResultCallbackListener<LocalMedia> {
    /**
     * Weak so that a pending picker callback does not keep a destroyed screen's adapter alive.
     */
    private val mAdapterWeakReference = WeakReference(adapter)


    override fun onResult(result: MutableList<LocalMedia>) {
        for (media in result) {
            Log.i(TAG, "是否压缩:" + media.isCompressed)
            Log.i(TAG, "压缩:" + media.compressPath)
            Log.i(TAG, "原图:" + media.path)
            Log.i(TAG, "绝对路径:" + media.realPath)
            Log.i(TAG, "是否裁剪:" + media.isCut)
            Log.i(TAG, "裁剪:" + media.cutPath)
            Log.i(TAG, "是否开启原图:" + media.isOriginal)
            Log.i(TAG, "原图路径:" + media.originalPath)
            Log.i(TAG, "Android Q 特有Path:" + media.androidQToPath)
            Log.i(TAG, "宽高: " + media.width + "x" + media.height)
            Log.i(TAG, "Size: " + media.size)
        }
        if (mAdapterWeakReference.get() != null) {
            // Replaces the adapter's list with the returned list rather than appending, so the
            // adapter ends up holding exactly the returned items.
            mAdapterWeakReference.get()!!.list = result
            mAdapterWeakReference.get()!!.notifyDataSetChanged()
        }
    }

    override fun onCancel() {
        Log.i(TAG, "PictureSelector Cancel")
    }

    companion object {
        const val TAG = "MyResultCallback"
    }

}
