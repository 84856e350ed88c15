// Stand-in for AndroidKTX (com.lxj.androidktx, JitPack only): the members the app calls.
package com.lxj.androidktx.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.Serializable

/** Starts activity [T] with [extras] and the pairs of [bundle] as intent extras. */
inline fun <reified T : Activity> Context.startActivity(
    vararg extras: Pair<String, Any?>,
    bundle: Array<out Pair<String, Any?>>? = null
) {
    val intent = Intent(this, T::class.java)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    extras.toBundle()?.let { intent.putExtras(it) }
    bundle?.toBundle()?.let { intent.putExtras(it) }
    startActivity(intent)
}

inline fun <reified T : Activity> Fragment.startActivity(
    vararg extras: Pair<String, Any?>,
    bundle: Array<out Pair<String, Any?>>? = null
) = requireContext().startActivity<T>(*extras, bundle = bundle)

/** Pairs to a Bundle; values: null, numbers, Boolean, Char, CharSequence, Bundle, Parcelable or Serializable. */
fun Array<out Pair<String, Any?>>.toBundle(): Bundle? {
    val bundle = Bundle()
    for ((key, value) in this) {
        when (value) {
            null -> bundle.putString(key, null)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is Short -> bundle.putShort(key, value)
            is Byte -> bundle.putByte(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Char -> bundle.putChar(key, value)
            is String -> bundle.putString(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("Extra \"$key\" of type ${value.javaClass.name} can't go into a Bundle")
        }
    }
    return bundle
}

/** Adds [fragment] to the container view [containerId]. */
fun FragmentActivity.add(containerId: Int, fragment: Fragment) {
    supportFragmentManager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss()
}

fun Context.dp2px(dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).let { (it + 0.5f).toInt() }

@JvmName("dp2pxOf")
fun dp2px(context: Context, dp: Float): Int = context.dp2px(dp)

fun Fragment.dp2px(dp: Float): Int = requireContext().dp2px(dp)

fun Fragment.sp2px(sp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics).let { (it + 0.5f).toInt() }
