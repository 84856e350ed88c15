/*
 * Opens the one-to-one chat screen through ARouter's "/chat/p2p" route, passing the session id and
 * source as string extras.
 */
package com.garmeza.rskj.common.utils

import com.alibaba.android.arouter.launcher.ARouter

object ChatUtils {
    fun goP2P(accId: String, source: String) {
        ARouter.getInstance().build("/chat/p2p")
            .withString("sessionId", accId)
            .withString("source", source)
            .navigation()
    }
}
