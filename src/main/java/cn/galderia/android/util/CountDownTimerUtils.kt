/*
 * Runs a 60-second countdown that ticks every second on a resend-code TextView. While counting, it
 * disables clicks, greys the text and shows the seconds left. On finish, it restores the dark
 * colour, the resend text and clickability. Nothing changes until the caller invokes start().
 */
package cn.galderia.android.util

import android.graphics.Color
import android.os.CountDownTimer
import android.widget.TextView

class CountDownTimerUtils(private val mTextView: TextView) :
    CountDownTimer(60000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        mTextView.isClickable = false //设置按钮为灰色，这时是不能点击的
        // Integer division truncates, so 59,400 ms left shows "(59s)".
        val seconds = "(${millisUntilFinished/1000}s)"
        val text = "重发验证码$seconds"
        mTextView.setTextColor(Color.parseColor("#FFBDBEBF"));
        mTextView.text = text

    }

    override fun onFinish() {
        mTextView.text = "重新发送验证码"
        mTextView.setTextColor(Color.parseColor("#FF02030A"));
        mTextView.isClickable = true //重新获得点击
    }



}
