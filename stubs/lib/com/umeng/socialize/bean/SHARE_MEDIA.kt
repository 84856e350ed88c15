// Stand-in for the Umeng share SDK (com.umeng.socialize, not served here): the platforms the app shares to.
package com.umeng.socialize.bean

/**
 * The SDK lists many more platforms; only these four exist here.
 */
enum class SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
