// Stand-in for AndroidKTX (com.lxj.androidktx, JitPack only): the members the app calls.
package com.lxj.androidktx.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/** The app uses it as a plain EditText (its shape attributes live in the layout's background). */
class ShapeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    EditText(context, attrs)
