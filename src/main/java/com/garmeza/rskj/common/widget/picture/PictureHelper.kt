/*
 * Launches the PictureSelector gallery with one shared setup: any media type, Glide loading,
 * multiple selection of at least one and at most maxSelectNum items, at most one video, images and
 * videos not mixed, no camera, crop, GIF or original-image button, and compression on. The
 * overloads differ in host and in how results come back. The fragment overload feeds a
 * GridImageAdapter through MyResultCallback, and the activity overloads either call a caller's
 * listener or deliver by request code. The externalPictureVideo pair only previews one path and
 * selects nothing.
 */
package com.garmeza.rskj.common.widget.picture

import android.app.Activity
import android.content.pm.ActivityInfo

import androidx.fragment.app.Fragment

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.animators.AnimationType
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.style.PictureParameterStyle
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.tools.SdkVersionUtils
import com.lxj.androidktx.util.GlideEngine
import com.garmeza.rskj.common.R

/**
 * Holds no state: every call builds a new selector, so settings never carry over between launches.
 */
object PictureHelper {
    //加载图片
    fun openPictureHelper(fragment: Fragment, adapter: GridImageAdapter?, maxSelectNum: Int) {
        // With a null adapter nothing happens and the gallery is not opened, since there would be
        // nowhere to show the results.
        adapter?.run {
            // Fragment host. Unlike the activity overloads, this one adds bottom slide window
            // animations and a compressQuality of 70. It also preselects the adapter's current
            // data, so items chosen earlier appear already checked. It ends in MyResultCallback,
            // which replaces the adapter's list with the returned selection.
            PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                .setPictureUIStyle(PictureSelectorUIStyle.ofSelectNumberStyle()) //主题样式设置
                .setPictureWindowAnimationStyle(
                    PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(
                        R.anim.slide_in_bottom,
                        R.anim.slide_out_bottom
                    )
                )// 自定义相册启动退出动画
                .isPageStrategy(true)// 是否开启分页策略
                .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)// 列表动画效果
                .isWithVideoImage(false)// 图片和视频是否可以同选
                .isMaxSelectEnabledMask(true)// 选择数到了时，是否开启蒙层
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .maxVideoSelectNum(1)// 最多同时选择几个视频
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(true)// 未选择任何数据时点击确定按钮是否可以直接退出
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置PictureSelector屏幕方向
                .isOriginalImageControl(false)// 是否显示原图按钮
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(true)// 是否可预览视频
                .isEnablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .compressQuality(70)// 压缩清晰度 0~100
                .synOrAsy(false)//同步true或异步false 压缩
                .hideBottomControls(false) // 显示底部uBottom
                .isGif(false)// 是否显示gif图片
                .isOpenClickSound(false)// 是否开启点击声音
                .selectionData(adapter.getData())// 当前已选中的图片 List<LocalMedia> 对象
                .cutOutQuality(90) // 裁剪输出质量
                .minimumCompressSize(100)
                .forResult(MyResultCallback(adapter))
        }

    }

    /**
     * Listener overload: defaults to nine items and no preselection. The selection goes to the
     * caller's listener, so the caller decides where to keep it. Both activity overloads have
     * defaults for every argument after the activity. A call must therefore name the listener or
     * resultCode, or Kotlin cannot choose between them.
     */
    fun openPictureHelper(
        context: Activity,
        maxSelectNum: Int = 9,
        selectDate: List<LocalMedia>? = null,
        onResultCallbackListener: OnResultCallbackListener<LocalMedia>? = null
    ) {
        // Same chain as the fragment overload, minus its window animation and explicit compression
        // quality, so the library defaults apply to those two.
        PictureSelector.create(context)
            .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
            .setPictureUIStyle(PictureSelectorUIStyle.ofSelectNumberStyle()) //主题样式设置
            .isPageStrategy(true)// 是否开启分页策略
            .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)// 列表动画效果
            .isWithVideoImage(false)// 图片和视频是否可以同选
            .isMaxSelectEnabledMask(true)// 选择数到了时，是否开启蒙层
            .maxSelectNum(maxSelectNum)// 最大图片选择数量
            .minSelectNum(1)// 最小选择数量
            .maxVideoSelectNum(1)// 最多同时选择几个视频
            .imageSpanCount(4)// 每行显示个数
            .isReturnEmpty(true)// 未选择任何数据时点击确定按钮是否可以直接退出
            .closeAndroidQChangeWH(true)
            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置PictureSelector屏幕方向
            .isOriginalImageControl(false)// 是否显示原图按钮
            .selectionMode(PictureConfig.MULTIPLE)// 多选
            .isPreviewImage(true)// 是否可预览图片
            .isPreviewVideo(true)// 是否可预览视频
            .isEnablePreviewAudio(false) // 是否可播放音频
            .isCamera(false)// 是否显示拍照按钮
            .isZoomAnim(true)// 图片列表点击 缩放效果
            .isEnableCrop(false)// 是否裁剪
            .isCompress(true)// 是否压缩
            .synOrAsy(false)//同步true或异步false 压缩
            .hideBottomControls(false) // 显示底部uBottom
            .isGif(false)// 是否显示gif图片
            .isOpenClickSound(false)// 是否开启点击声音
            .selectionData(selectDate)// 当前已选中的图片 List<LocalMedia> 对象
            .cutOutQuality(90) // 裁剪输出质量
            .minimumCompressSize(100)
            .forResult(onResultCallbackListener)
    }

    // 选择结果通过 resultCode 返回
    fun openPictureHelper(
        context: Activity,
        maxSelectNum: Int = 9,
        selectDate: List<LocalMedia>? = null,
        resultCode: Int = 0
    ) {
        // Request-code overload: the selection comes back to the activity's onActivityResult under
        // resultCode, not through a callback, so the caller must read it there.
        PictureSelector.create(context)
            .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
            .setPictureUIStyle(PictureSelectorUIStyle.ofSelectNumberStyle()) //主题样式设置
            .isPageStrategy(true)// 是否开启分页策略
            .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)// 列表动画效果
            .isWithVideoImage(false)// 图片和视频是否可以同选
            .isMaxSelectEnabledMask(true)// 选择数到了时，是否开启蒙层
            .maxSelectNum(maxSelectNum)// 最大图片选择数量
            .minSelectNum(1)// 最小选择数量
            .maxVideoSelectNum(1)// 最多同时选择几个视频
            .imageSpanCount(4)// 每行显示个数
            .isReturnEmpty(true)// 未选择任何数据时点击确定按钮是否可以直接退出
            .closeAndroidQChangeWH(true)
            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置PictureSelector屏幕方向
            .isOriginalImageControl(false)// 是否显示原图按钮
            .selectionMode(PictureConfig.MULTIPLE)// 多选
            .isPreviewImage(true)// 是否可预览图片
            .isPreviewVideo(true)// 是否可预览视频
            .isEnablePreviewAudio(false) // 是否可播放音频
            .isCamera(false)// 是否显示拍照按钮
            .isZoomAnim(true)// 图片列表点击 缩放效果
            .isEnableCrop(false)// 是否裁剪
            .isCompress(true)// 是否压缩
            .synOrAsy(false)//同步true或异步false 压缩
            .hideBottomControls(false) // 显示底部uBottom
            .isGif(false)// 是否显示gif图片
            .isOpenClickSound(false)// 是否开启点击声音
            .selectionData(selectDate)// 当前已选中的图片 List<LocalMedia> 对象
            .cutOutQuality(90) // 裁剪输出质量
            .minimumCompressSize(100)
            .forResult(resultCode)
    }


    //外部链接
    fun externalPictureVideo(context: Activity, path: String) {
        // Opens the library's preview for a single external image or video at path, styled with
        // the numbered-selection parameter style.
        PictureSelector.create(context).setPictureStyle(PictureParameterStyle.ofSelectNumberStyle())
            .externalPictureVideo(path)
    }

    //外部链接
    fun externalPictureVideo(context: Fragment, path: String) {
        // Does the same preview as the activity version, hosted by a fragment.
        PictureSelector.create(context).setPictureStyle(PictureParameterStyle.ofSelectNumberStyle())
            .externalPictureVideo(path)
    }

}
