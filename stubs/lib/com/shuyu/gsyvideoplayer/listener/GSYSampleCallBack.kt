// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served, native ijkplayer): the player's callbacks,
// empty by default; objects are the title and the player, as the library passes them.
package com.shuyu.gsyvideoplayer.listener

/**
 * Only two of the library's callbacks exist here.
 */
open class GSYSampleCallBack {
    open fun onPrepared(url: String?, vararg objects: Any?) {}

    open fun onAutoComplete(url: String?, vararg objects: Any?) {}
}
