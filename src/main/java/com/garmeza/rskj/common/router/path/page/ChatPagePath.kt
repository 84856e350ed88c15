/*
 * Chat-page key names and one path, visible only inside this module.
 */
package com.garmeza.rskj.common.router.path.page


internal interface ChatPagePath {


    companion object {
        /**
         * 1聊天界面 2带房间
         */
        const val SOURCE = "source"
        const val SESSION_ID = "sessionId"

        private const val CHAT_PAGE = "/chat/"
        /**
         * Compile-time concatenation yields "/chat/p2p".
         */
        const val CHAT_P2P_PAGE = CHAT_PAGE + "p2p"


    }

}
