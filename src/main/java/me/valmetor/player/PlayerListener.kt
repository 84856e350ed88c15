/*
 * Callbacks a player reports to for start, pause, resume, stop, progress ticks, errors and
 * completion.
 */
package me.valmetor.player

/**
 * 播放监听回调
 */
interface PlayerListener {
    fun onStart(duration: Int)
    fun onPause()
    fun onResume()
    fun onStop()
    /**
     * 当前时间和总共时间回调
     */
    fun onProgress(current: Int,duration: Int)
    fun onError(throwable: Exception)

    fun onCompletion()
}
