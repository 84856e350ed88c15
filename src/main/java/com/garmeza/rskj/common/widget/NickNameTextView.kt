/*
 * Displays nickname text after passing every setText value through byBase64; null text becomes the
 * string "null" through toString before conversion.
 */
package com.garmeza.rskj.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.garmeza.rskj.common.ext.byBase64

/**
 * 昵称
 */
class NickNameTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatTextView(context, attrs, defStyleAttr)
{
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text.toString().byBase64(), type)
    }
}
