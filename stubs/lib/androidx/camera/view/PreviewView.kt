// Stand-in for CameraX's PreviewView (androidx.camera.view; the served 1.5.3 carries Kotlin 2 metadata): only a view
// type in the generated bindings of com.leo.cameraxlib; with no camera here it shows black.
package androidx.camera.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        setBackgroundColor(Color.BLACK)
    }
}
