/*
 * Shows a new like state. It moves the displayed like count up or down by one, then switches the
 * count's icon and the like button's image to match.
 */
package cn.galderia.android.activity

import android.widget.ImageView
import androidx.lifecycle.Observer
import cn.galderia.android.R
import com.lxj.androidktx.core.dp2px
import com.lxj.androidktx.core.sizeDrawable
import com.lxj.androidktx.core.visible
import com.lxj.androidktx.widget.ShapeTextView
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

internal class CourseActivityMemberApprovalStatusObserver(private val activity: CourseActivity) : Observer<ResultState<Boolean>> {
    override fun onChanged(resultState: ResultState<Boolean>) {
        activity.parseState(resultState, { liked ->
            if (liked) {
                // Setting the text and setting the drawable share one try, so a count like "" or
                // "1.2k" makes toInt throw. Then neither changes.
                try {
                    activity.findViewById<ShapeTextView>(R.id.mTVZanNum)
                        .setText("${(activity.findViewById<ShapeTextView>(R.id.mTVZanNum).text.toString().toInt() + 1)}")
                    activity.findViewById<ShapeTextView>(R.id.mTVZanNum)
                        .sizeDrawable(activity.dp2px(16f), R.drawable.zan)
                } catch (e: Exception) {
                    // count text is not a number; leave it as it is
                }
                // The like button is updated outside the try, so it changes even when the count
                // could not be parsed.
                activity.findViewById<ImageView>(R.id.mIVLike).visible()
                activity.findViewById<ImageView>(R.id.mIVLike)
                    .setImageResource(R.drawable.icon_like_button)
            } else {
                // Unliked: "7" becomes "6" and the count icon changes to icon_zan.
                try {
                    activity.findViewById<ShapeTextView>(R.id.mTVZanNum)
                        .setText("${(activity.findViewById<ShapeTextView>(R.id.mTVZanNum).text.toString().toInt() - 1)}")
                    activity.findViewById<ShapeTextView>(R.id.mTVZanNum)
                        .sizeDrawable(activity.dp2px(16f), R.drawable.icon_zan)
                } catch (e: Exception) {
                    // count text is not a number; leave it as it is
                }
                activity.findViewById<ImageView>(R.id.mIVLike).visible()
                activity.findViewById<ImageView>(R.id.mIVLike)
                    .setImageResource(R.drawable.icon_like_button_un)
            }
        })
    }
}
