/*
 * Collects fixed string names that identify event paths, so the code that sends an event and the
 * code that receives it use one shared spelling.
 */
package com.garmeza.rskj.common.event

/**
 * 路径
 */
object EventPath {
    //未读数量路径
    const val UN_UPDATE_UN_READ = "updateUnRead"

    //拉黑
    const val BLACK_LIST = "blackList"
    //移除黑名单
    const val UN_BLACK_LIST = "unBlackList"
    //清空聊天内容
    const val CLEAR_CHAT_MESSAGE = "clearChatMessage"
    const val KEY = "KEY"
}
