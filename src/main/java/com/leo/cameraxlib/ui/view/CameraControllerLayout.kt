/*
 * Camera control panel that inflates its layout into itself and switches between two button sets:
 * back and record before a shot, cancel and OK after it. One listener, given to the binding, picks
 * the action by which view was clicked.
 */
package com.leo.cameraxlib.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.leo.cameraxlib.databinding.WechatCameraUiContainerBinding

/**
 * 仿微信拍摄的控制面板：返回；拍摄后换成取消和确定
 */
class CameraControllerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface EventListener {
        fun onClick(v: View)
    }

    private val binding = WechatCameraUiContainerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.mEventListener = object : EventListener {
            override fun onClick(v: View) {
                when (v) {
                    // Finishes the host only when the context is an Activity. With any other
                    // context the tap does nothing.
                    binding.mBack -> (context as? Activity)?.finish()
                    binding.mBtnRecord -> showConfirm(true)
                    binding.mBtnCancel -> showConfirm(false)
                    // Cancel and OK both return the panel to the record state.
                    binding.mBtnOK -> showConfirm(false)
                }
            }
        }
        // Applies the listener to the buttons right away instead of at the next frame, so a tap
        // just after inflation is handled.
        binding.executePendingBindings()
    }

    private fun showConfirm(show: Boolean) {
        binding.mBtnRecord.visibility = if (show) GONE else VISIBLE
        binding.mBack.visibility = if (show) GONE else VISIBLE
        binding.mBtnCancel.visibility = if (show) VISIBLE else GONE
        binding.mBtnOK.visibility = if (show) VISIBLE else GONE
    }
}
