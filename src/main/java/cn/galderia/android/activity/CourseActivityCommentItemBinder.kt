/*
 * Binds one comment row: the avatar, nickname and creation time always, then either the text body
 * or a duration label chosen by the comment's suffix value. For suffix 2, tapping the label plays
 * the comment content in the activity's video_player.
 */
package cn.galderia.android.activity

import android.widget.TextView
import cn.galderia.android.R
import com.lxj.androidktx.adapter.SuperViewHolder
import com.lxj.androidktx.core.invisible
import com.lxj.androidktx.core.load
import com.lxj.androidktx.core.visible
import com.garmeza.rskj.common.bean.Comment
import com.garmeza.rskj.common.widget.CircleImageView

internal class CourseActivityCommentItemBinder(private val activity: CourseActivity) : (SuperViewHolder?, Comment, Int) -> Unit {
    override fun invoke(holder: SuperViewHolder?, comment: Comment, position: Int) {
        holder?.getView<CircleImageView>(R.id.circleImageView)?.load(comment.member.avatar)
        holder?.getView<TextView>(R.id.tvNickname)?.text = comment.member.nickname
        holder?.getView<TextView>(R.id.textView37)?.text = comment.create_time
        // Suffix 1 means a text comment: the audio label is hidden and the body is shown.
        if (comment.suffix.value == 1) {
            holder?.getView<TextView>(R.id.mTVAudio)?.invisible()
            holder?.getView<TextView>(R.id.tvContent)?.visible()
            holder?.getView<TextView>(R.id.tvContent)?.text = comment.content.toString()
            // Recycled holders may still hold a playback listener from an earlier row, so an empty
            // one replaces it.
            holder?.getView<TextView>(R.id.mTVAudio)?.setOnClickListener { }
        } else {
            // The duration is shown with a ″ mark, so a duration of 12 shows "12″".
            holder?.getView<TextView>(R.id.mTVAudio)?.text = "${comment.duration}″"
            holder?.getView<TextView>(R.id.mTVAudio)?.visible()
            holder?.getView<TextView>(R.id.mTVAudio)?.setOnClickListener {
                // Only suffix 2 plays anything, so any value other than 1 or 2 shows a label that
                // does nothing when tapped.
                if (comment.suffix.value == 2) {
                    activity.video_player.setUp(comment.content, true, "")
                    activity.video_player.startPlayLogic()
                }
            }
            holder?.getView<TextView>(R.id.tvContent)?.invisible()
        }
    }
}
