/*
 * Shows the follow button with the current follow state by swapping its label, its text colour and
 * its mSolid fill.
 */
package cn.galderia.android.activity

import android.graphics.Color
import androidx.lifecycle.Observer
import cn.galderia.android.R
import com.lxj.androidktx.core.visible
import com.lxj.androidktx.widget.ShapeTextView
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

internal class CourseActivityMemberAttentionStatusObserver(private val activity: CourseActivity) : Observer<ResultState<Boolean>> {
    override fun onChanged(resultState: ResultState<Boolean>) {
        activity.parseState(resultState, { followed ->
            activity.findViewById<ShapeTextView>(R.id.mTVFollow).visible()
            // Followed uses orange text on a white fill.
            if (followed) {
                activity.findViewById<ShapeTextView>(R.id.mTVFollow).setText("已关注")
                activity.findViewById<ShapeTextView>(R.id.mTVFollow)
                    .setTextColor(Color.parseColor("#FFFF7300"))
                activity.findViewById<ShapeTextView>(R.id.mTVFollow)
                    .mSolid = Color.parseColor("#FFFFFFFF")
            } else {
                // Not followed reverses the colours: white text on an orange fill.
                activity.findViewById<ShapeTextView>(R.id.mTVFollow).setText("+关注")
                activity.findViewById<ShapeTextView>(R.id.mTVFollow)
                    .setTextColor(Color.parseColor("#FFFFFFFF"))
                activity.findViewById<ShapeTextView>(R.id.mTVFollow)
                    .mSolid = Color.parseColor("#FFFF7300")
            }
        })
    }
}
