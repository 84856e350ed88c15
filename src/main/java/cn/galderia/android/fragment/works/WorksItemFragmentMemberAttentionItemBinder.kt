/*
 * Fills one row of a member-attention list with the member's avatar, nickname, age and city, a sex
 * icon and the asset production count followed by 张. Each view lookup goes through the nullable
 * holder, so a null holder leaves the row untouched.
 */
package cn.galderia.android.fragment.works

import android.widget.ImageView
import android.widget.TextView
import cn.galderia.android.R
import com.lxj.androidktx.adapter.SuperViewHolder
import com.lxj.androidktx.core.load
import com.garmeza.rskj.common.bean.MemberAttentionList
import com.garmeza.rskj.common.widget.CircleImageView

object WorksItemFragmentMemberAttentionItemBinder : (SuperViewHolder?, MemberAttentionList, Int) -> Unit {
    override fun invoke(helper: SuperViewHolder?, item: MemberAttentionList, position: Int) {
        helper?.getView<CircleImageView>(R.id.circleImageView)?.load(item.member.avatar)
        helper?.getView<TextView>(R.id.tv_nickname)?.text = item.member.nickname
        // String templates print a missing archive or city as the text "null", for example "null
        // null".
        helper?.getView<TextView>(R.id.tv_age)?.text = "${item.member.archive?.age} ${item.member.archive?.city_id?.text}"
        // Sex value 2 picks the girl icon, and any other value, including a missing archive or
        // sex, picks the boy icon.
        if (item.member.archive?.sex?.value == 2){
            helper?.getView<ImageView>(R.id.iv_sex)?.setImageResource(R.drawable.icon_mine_girl)
        }else {
            helper?.getView<ImageView>(R.id.iv_sex)?.setImageResource(R.drawable.icon_mine_boy)
        }
        helper?.getView<TextView>(R.id.textView37)?.text = "${item.member.asset?.production}张"
    }

}
