/*
 * Share.doShare sends Picture as an image and every other type as a link.
 */
package com.garmeza.rskj.libumeng.share

/**
 * 分享类型：个人主页、广场、图片、链接
 */
enum class ShareType {
    Personal, Plaza, Picture, URL
}
