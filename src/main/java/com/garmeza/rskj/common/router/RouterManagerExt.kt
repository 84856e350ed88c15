package com.garmeza.rskj.common.router

import android.app.Activity
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.garmeza.rskj.common.CHaiBaseApplication
import com.garmeza.rskj.common.R

/**
 * 路由器启动活动
 *
 * @param path 路由路径
 */
fun Any.routerStartActivity(path: String?) = ARouter.getInstance().build(path).greenChannel()
    .navigation()
/**
 * 路由启动活动
 *
 * @param path 路由路径
 * @param callback 导航回调
 */
fun Any.routerStartActivity(path: String?,callback: NavigationCallback?
) {
    // greenChannel skips registered interceptors, and the application instance is the context
    // instead of a caller activity.
    ARouter.getInstance().build(path).greenChannel()
        .navigation(CHaiBaseApplication.instance, callback)
}
/**
 * 路由启动活动
 *
 * @param path 路由路径
 * @param activity 发起跳转的活动
 * @param requestCode 请求代码
 */
fun Any.routerStartActivityForResult(path: String?, activity: Activity?, requestCode: Int
) = ARouter.getInstance().build(path).greenChannel()
    .navigation(activity, requestCode)

/**
 * 路由启动活动
 *
 * @param path 路由路径
 * @param activity 发起跳转的活动
 * @param requestCode 请求代码
 */
fun Any.routerStartActivityForResult(path: String?, activity: Activity?, requestCode: Int,callback: NavigationCallback?
) = ARouter.getInstance().build(path).greenChannel()
    .navigation(activity, requestCode,callback)
/**
 * 路由启动活动
 *
 * @param path 路由路径
 * @param enterAnim 动画
 * @param exitAnim 动画
 */
fun Any.routerStartActivity(
    path: String?,
    enterAnim: Int = R.anim.slide_in_right,
    exitAnim: Int = R.anim.slide_out_right,
    bundle: Bundle? = null
) = ARouter.getInstance()
    .build(path)
    .greenChannel()
    .with(bundle)
    .withTransition(enterAnim, exitAnim).navigation()

/**
 * 路由启动片段
 *
 * @param path 路由路径
 * @param data 数据
 */
fun Any.routerStartFragment(
    path: String?,
    enterAnim: Int = R.anim.slide_in_right,
    exitAnim: Int = R.anim.slide_out_right,
    data: Bundle? = null,
    activityPath:String =  "/common_page//common_empty_activity"
) {
    // The fragment is not routed directly: the host activity at activityPath opens and gets the
    // fragment route as the "path" extra next to data.
    ARouter.getInstance()
        .build(activityPath)
        .greenChannel()
        .with(data)
        .withString("path", path)
        .withTransition(enterAnim, exitAnim).navigation()
}
/**
 * Same host-activity scheme as routerStartFragment, but the caller's activity is the context so a
 * result can come back.
 */
fun Any.routerStartFragmentForResult(activity:Activity,
    path: String?,
    enterAnim: Int = R.anim.slide_in_right,
    exitAnim: Int = R.anim.slide_out_right,
    data: Bundle? = null,
    activityPath: String =  "/common_page//common_empty_activity",requestCode: Int = -1,callback: NavigationCallback? = null
) {
    val result =  ARouter.getInstance()
        .build(activityPath)
        .greenChannel()
        .with(data)
        .withString("path", path)
        .withTransition(enterAnim, exitAnim)
    // -1 is the default and means no request code, so a plain navigation is used; any other value
    // starts for a result.
    if (requestCode==-1){
        result.navigation(activity, callback )
    }else{
        result.navigation(activity, requestCode ,callback)
    }

}

/**
 * 路由启动片段
 *
 * @param path 路由路径
 * @param data 数据
 */
fun Any.getFragment(path: String?, data: Bundle? = null) =
    ARouter.getInstance().build(path).with(data).greenChannel().navigation() as Fragment

/**
 * 路由启动活动
 *
 * @param path 路由路径
 */
fun Any.routerStartActivityForInterceptor(path: String?) = ARouter.getInstance().build(path)
    .navigation()
/**
 * 路由启动活动
 *
 * @param path 路由路径
 * @param callback 导航回调
 */
fun Any.routerStartActivityForInterceptor(path: String?,callback: NavigationCallback?
) {
    // Without greenChannel, so registered interceptors run before this navigation.
    ARouter.getInstance().build(path)
        .navigation(CHaiBaseApplication.instance, callback)
}

/**
 * 路由启动活动
 *
 * @param path 路由路径
 * @param activity 发起跳转的活动
 * @param requestCode 请求代码
 */
fun Any.routerStartActivityForInterceptorRes(path: String?, activity: Activity?, requestCode: Int
) = ARouter.getInstance().build(path)
    .greenChannel()
    .navigation(activity, requestCode)

/**
 * 路由启动活动
 *
 * @param path 路由路径
 * @param context 发起跳转的活动
 * @param requestCode 请求代码
 */
fun Any.routerStartActivityForInterceptorRes(path: String?, context: Activity?, requestCode: Int
,callback: NavigationCallback?
) = ARouter.getInstance().build(path)
    .navigation(context, requestCode, callback)


/**
 * 路由启动活动
 *
 * @param path 路由路径
 * @param enterAnim 动画
 * @param exitAnim 动画
 */
fun Any.routerStartActivityForInterceptor(
    path: String?,
    enterAnim: Int,
    exitAnim: Int
) = ARouter.getInstance()
    .build(path)
    .greenChannel()
    .withTransition(enterAnim, exitAnim).navigation()

/**
 * 路由启动片段
 *
 * @param path 路由路径
 */
fun Any.getFragmentForInterceptor(
    path: String?
) = routerStartActivityForInterceptor(path) as Fragment
/**
 * Returns the postcard unsent so callers can add extras or transitions before navigation;
 * interceptors are not bypassed.
 */
fun Any.build(path:String?): Postcard =ARouter.getInstance().build(path)
