/*
 * Wraps ARouter initialization, which needs the Application before any navigation.
 */
package com.garmeza.rskj.common.router

import android.app.Application

import com.alibaba.android.arouter.launcher.ARouter

object RouterHelper {
    fun init(application: Application) {
        ARouter.init(application)
    }
}
