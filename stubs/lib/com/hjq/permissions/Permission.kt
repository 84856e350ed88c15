// Stand-in for XXPermissions (com.hjq.permissions, not served here): the permission names the app asks for.
package com.hjq.permissions

object Permission {
    const val CALL_PHONE = "android.permission.CALL_PHONE"

    object Group {
        @JvmField
        val STORAGE = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
    }
}
