/*
 * Holds two module-internal paths that share the private base "/message_page/".
 */
package com.garmeza.rskj.common.router.path.page

internal interface MessagePagePath {

    companion object {

        private const val MESSAGE_PAGE = "/message_page/"


        /**
         * Resolves to "/message_page/message_list_fragment".
         */
        const val MESSAGE_LIST_FRAGMENT = MESSAGE_PAGE + "message_list_fragment"
        const val CHAT_ACTIVITY = MESSAGE_PAGE + "chat_activity"




    }


}
