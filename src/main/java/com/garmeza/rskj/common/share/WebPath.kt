/*
 * Holds the link paths that ShareUtil appends ids to, plus two other share addresses.
 */
package com.garmeza.rskj.common.share

object WebPath {
    //分享推荐好友
    var showPersonalPath = "/share/home.html?shareUid="
    //显示文章
    var sharePostPath = "/share/talk.html?postId="
    //分享二维码地址
    var shareQrCodePath = "https://sj.qq.com/myapp/detail.htm?apkName=cn.galderia.android"
    //分享APP下载地址
    var downloadApp = "/downloadApp/downloadApp.html"
}
