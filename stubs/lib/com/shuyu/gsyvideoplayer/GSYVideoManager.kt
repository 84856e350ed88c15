// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served, native ijkplayer): what a player's media
// manager knows of the media. Nothing is decoded here, so the size stays 0x0 (unknown) unless a test sets it
// to stand for the media's size.
package com.shuyu.gsyvideoplayer

class GSYVideoManager {
    var videoWidth = 0
    var videoHeight = 0
}
