// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, JitPack only): context helpers the app calls.
package me.hgj.jetpackmvvm.ext.util

import android.content.Context
import android.view.LayoutInflater

fun Context.getLayoutInflater(): LayoutInflater? = LayoutInflater.from(this)
