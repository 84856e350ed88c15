/*
 * Reads the CHANNEL entry from the running app's manifest meta-data, returning an empty string
 * when the package lookup throws.
 */
package com.garmeza.rskj.common.utils

import android.content.pm.PackageManager

import com.blankj.utilcode.util.Utils

class CAppUtils {
    companion object {
        fun getChannel(): String {
            var channel = ""
            try {
                val info = Utils.getApp().packageManager
                    .getApplicationInfo(Utils.getApp().packageName, PackageManager.GET_META_DATA)
                // If the key is missing, getString returns null and the template turns it into the
                // text "null", not an empty string.
                channel = "${info.metaData.getString("CHANNEL")}"
            } catch (e: PackageManager.NameNotFoundException) {
            }
            return channel
        }
    }

}
