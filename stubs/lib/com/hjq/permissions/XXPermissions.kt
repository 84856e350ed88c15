// Stand-in for XXPermissions (com.hjq.permissions, not served here). Without a runtime dialog, a permission counts
// as granted when the system grants it or the app's manifest declares it; request() answers at once by that rule.
package com.hjq.permissions

import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

class XXPermissions private constructor(private val context: Context) {
    private val permissions = mutableListOf<String>()

    fun permission(permission: String) = apply { permissions += permission }

    fun permission(permissions: Array<String>) = apply { this.permissions += permissions }

    fun request(callback: OnPermissionCallback) {
        val (granted, denied) = permissions.distinct().partition { isGranted(context, it) }
        if (denied.isNotEmpty()) callback.onDenied(denied.toMutableList(), true)
        if (granted.isNotEmpty()) callback.onGranted(granted.toMutableList(), denied.isEmpty())
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = XXPermissions(context)

        @JvmStatic
        fun isGrantedPermission(context: Context, permission: String) = isGranted(context, permission)

        @JvmStatic
        fun isGrantedPermission(context: Context, permissions: Array<String>) = permissions.all { isGranted(context, it) }

        private fun isGranted(context: Context, permission: String) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED ||
                permission in declared(context)

        private fun declared(context: Context): Array<String> =
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
                ?: emptyArray()
    }
}
