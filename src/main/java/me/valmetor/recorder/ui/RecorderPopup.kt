/*
 * Dialog that records microphone audio to an AAC file in the cache directory and, on save, hands
 * the file's path to onResult. A Runnable on the main thread ticks once a second, counting
 * mCurrent, and stops the recording at maxMs. start, stop and reset share the recorder and file
 * fields; a non-null recorder means a recording is running, and reset stops it before deleting the
 * previous file.
 */
package me.valmetor.recorder.ui

import android.app.Activity
import android.app.Dialog
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import me.valmetor.recorder.ui.databinding.RecordLayoutPopupBinding
import java.io.File

/**
 * 录音弹窗：点击开始录音，再点停止，最长 [maxMs] 毫秒；保存后把录音文件路径交给 [onResult]。
 * [mCurrent] 为已录的秒数。
 */
class RecorderPopup(
    private val activity: Activity,
    isCancelable: Boolean,
    private val maxMs: Int,
    private val onResult: (path: String) -> Unit
) {
    var mCurrent = 0
        private set

    private val binding = RecordLayoutPopupBinding.inflate(activity.layoutInflater)
    private val dialog = Dialog(activity).apply {
        setContentView(binding.root)
        setCancelable(isCancelable)
        // Dismissal by cancel or back still stops and releases a running recorder.
        setOnDismissListener { if (recorder != null) stop() }
    }
    private val handler = Handler(Looper.getMainLooper())
    private var recorder: MediaRecorder? = null
    private var file: File? = null

    private val tick = object : Runnable {
        override fun run() {
            mCurrent++
            binding.tvRecordTime.text = "${mCurrent}″"
            // Counts whole seconds: with maxMs 1500, the first tick (1000) goes on and the second
            // (2000) stops, so limits round up.
            if (mCurrent * 1000L >= maxMs) stop() else handler.postDelayed(this, 1000)
        }
    }

    init {
        // Integer division drops the remainder: 1500 ms shows as 最长1″.
        binding.tvRecordDuration.text = "最长${maxMs / 1000}″"
        binding.ivRecordState.setOnClickListener { if (recorder == null) start() else stop() }
        binding.tvReRecord.setOnClickListener { reset() }
        binding.tvCancel.setOnClickListener { dialog.dismiss() }
        binding.tvSaveRecord.setOnClickListener {
            if (recorder != null) stop()
            // A take stopped before its first tick has mCurrent 0 and is treated as no recording.
            val path = file?.takeIf { mCurrent > 0 }?.path
            if (path == null) {
                binding.tvTips.text = "请先录音"
            } else {
                dialog.dismiss()
                // Cleared first, so a later reset does not delete the file handed to onResult.
                file = null
                onResult(path)
            }
        }
    }

    fun showPop() {
        reset()
        dialog.show()
    }

    private fun start() {
        // Any earlier take is stopped and deleted before a new file is made.
        reset()
        val out = File(activity.cacheDir, "record_${System.currentTimeMillis()}.m4a")
        recorder = MediaRecorder().apply {
            try {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(out.path)
                prepare()
                start()
            } catch (e: Exception) {
                // no microphone (permission refused, or in use): nothing is recorded
                release()
                out.delete()
                binding.tvTips.text = "无法录音，请检查麦克风权限"
                return
            }
        }
        file = out
        binding.tvState.text = "录音中，点击停止"
        binding.spreadView.spread = true
        // The first tick comes one second after start, in step with the whole-second count.
        handler.postDelayed(tick, 1000)
    }

    private fun stop() {
        // Removing the pending tick keeps it from running after the recording has ended.
        handler.removeCallbacks(tick)
        recorder?.apply {
            try {
                stop()
            } catch (e: RuntimeException) {
                // stopped before any sound was captured: the file holds no recording
                file?.delete()
                file = null
            }
            release()
        }
        // Null marks idle for the toggle button, the dismiss listener and save.
        recorder = null
        binding.spreadView.spread = false
        binding.tvState.text = "录音完成"
    }

    private fun reset() {
        if (recorder != null) stop()
        file?.delete()
        file = null
        mCurrent = 0
        binding.tvRecordTime.text = "0″"
        binding.tvState.text = "点击开始录音"
        binding.tvTips.text = ""
    }
}
