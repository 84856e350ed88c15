/*
 * Holds one public key name plus the two integer values it carries, unlike the module-internal
 * path holders.
 */
package com.garmeza.rskj.common.router.path.page

/**
 * 主界面相关
 * */
interface HomeMatchingKey {




    companion object {
        /**
         *key 匹配类型
         * 0音频匹配
         * 1找朋友
         * */
        const val MATCHING_TYPE = "type"

        const val AUDIO_MATCHING = 0
        const val FRIEND_MATCHING = 1

    }
}
