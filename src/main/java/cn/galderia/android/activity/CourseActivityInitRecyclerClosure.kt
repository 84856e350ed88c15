package cn.galderia.android.activity

import android.widget.TextView
import cn.galderia.android.R
import com.lxj.androidktx.adapter.SuperViewHolder
import com.lxj.androidktx.core.invisible
import com.lxj.androidktx.core.load
import com.lxj.androidktx.core.visible
import com.garmeza.rskj.common.bean.Comment
import com.garmeza.rskj.common.widget.CircleImageView

internal class CourseActivityInitRecyclerClosure(private val activity: CourseActivity) : (SuperViewHolder?, Comment, Int) -> Unit {
    override fun invoke(holder: SuperViewHolder?, s: Comment, i: Int) {
        holder?.getView<CircleImageView>(R.id.circleImageView)?.load(s.member.avatar)
        holder?.getView<TextView>(R.id.tvNickname)?.text = s.member.nickname
        holder?.getView<TextView>(R.id.textView37)?.text = s.create_time
        if (s.suffix.value == 1) {
            holder?.getView<TextView>(R.id.mTVAudio)?.invisible()
            holder?.getView<TextView>(R.id.tvContent)?.visible()
            holder?.getView<TextView>(R.id.tvContent)?.text = s.content.toString()
            holder?.getView<TextView>(R.id.mTVAudio)?.setOnClickListener { }
        } else {
            holder?.getView<TextView>(R.id.mTVAudio)?.text = "${s.duration}″"
            holder?.getView<TextView>(R.id.mTVAudio)?.visible()
            holder?.getView<TextView>(R.id.mTVAudio)?.setOnClickListener {
                if (s.suffix.value == 2) {
                    activity.video_player.setUp(s.content, true, "")
                    activity.video_player.startPlayLogic()
                }
            }
            holder?.getView<TextView>(R.id.tvContent)?.invisible()
        }
    }
}
