/*
 * Links each login platform to its Umeng SHARE_MEDIA, with WeChat as the single entry.
 */
package com.garmeza.rskj.libumeng

import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 第三方登录平台
 */
enum class PlatForm(val media: SHARE_MEDIA) {
    TYPE_WX(SHARE_MEDIA.WEIXIN)
}
