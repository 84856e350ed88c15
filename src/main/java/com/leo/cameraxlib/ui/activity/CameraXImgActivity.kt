/*
 * Photo screen that inflates its layout through data binding and can be closed by two back
 * controls. cameraBack closes through a direct click listener. The listener given to the binding
 * closes only when the clicked view is cameraBackButton.
 */
package com.leo.cameraxlib.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.leo.cameraxlib.R
import com.leo.cameraxlib.databinding.ActivityCameraxImgBinding

/**
 * 拍照页：取景、拍照、切换镜头、返回
 */
class CameraXImgActivity : AppCompatActivity() {

    interface EventListener {
        fun onClick(v: View)
    }

    private lateinit var binding: ActivityCameraxImgBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camerax_img)
        binding.cameraBack.setOnClickListener { finish() }
        binding.mEventListener = object : EventListener {
            override fun onClick(v: View) {
                if (v == binding.cameraBackButton) finish()
            }
        }
    }
}
