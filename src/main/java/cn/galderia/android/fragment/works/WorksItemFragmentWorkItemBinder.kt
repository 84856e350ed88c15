/*
 * Binds one works entry: the author's avatar and nickname, the approval total, age and city, the
 * work picture, and a like icon chosen by is_approval. It then attaches click handlers to the like
 * icon and the avatar. Each handler is built from this binder and the row's item, so a handler can
 * reach the owning fragment through the binder's fragment property.
 */
package cn.galderia.android.fragment.works

import android.widget.ImageView
import android.widget.TextView
import cn.galderia.android.R
import com.lxj.androidktx.adapter.SuperViewHolder
import com.lxj.androidktx.core.load
import com.lxj.androidktx.widget.RoundCornerImageView
import com.garmeza.rskj.common.bean.WorksList
import com.garmeza.rskj.common.widget.CircleImageView
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class WorksItemFragmentWorkItemBinder(val fragment: WorksItemFragment) : (SuperViewHolder?, WorksList, Int) -> Unit {
    override fun invoke(helper: SuperViewHolder?, item: WorksList, position: Int) {
        helper?.getView<CircleImageView>(R.id.civ_header)?.load(item.member?.avatar)
        helper?.getView<TextView>(R.id.textView34)?.text = item.member?.nickname
        helper?.getView<TextView>(R.id.tv_num)?.text = "${item.approval_total}"
        // A null archive or city shows up as the literal "null" in the template.
        helper?.getView<TextView>(R.id.tv_age)?.text = "${item.archive?.age} ${item.archive?.city_id?.text}"
        helper?.getView<RoundCornerImageView>(R.id.riv_works)?.load(item.picture)
        // The filled icon marks an entry the user already approved, and the outline icon marks the
        // rest.
        if (item.is_approval) {
            helper?.getView<ImageView>(R.id.mIVZan)?.setImageResource(R.drawable.zan)
        }else {
            helper?.getView<ImageView>(R.id.mIVZan)?.setImageResource(R.drawable.icon_zan)
        }
        helper?.getView<ImageView>(R.id.mIVZan)?.clickNoRepeat(action = WorksItemFragmentApprovalClickListener(this, item))
        // setOnClickListener replaces any earlier listener, so a recycled row's avatar click
        // refers to the item bound last.
        helper?.getView<ImageView>(R.id.civ_header)?.setOnClickListener(WorksItemFragmentAvatarClickListener(this, item))

    }
}
