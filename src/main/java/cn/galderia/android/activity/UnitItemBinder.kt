/*
 * Fills one list row from a MyUnit: it loads the point's picture and title, then picks one of
 * three status icons. A null holder turns every step into a no-op. VideoListActivity uses it as
 * the row binder.
 */
package cn.galderia.android.activity

import android.widget.ImageView
import android.widget.TextView
import cn.galderia.android.R
import com.lxj.androidktx.adapter.SuperViewHolder
import com.lxj.androidktx.core.load
import com.lxj.androidktx.widget.RoundCornerImageView
import com.garmeza.rskj.common.bean.MyUnit

internal object UnitItemBinder : Function3<SuperViewHolder?, MyUnit, Int, Unit> {
    override fun invoke(holder: SuperViewHolder?, unit: MyUnit, position: Int) {
        holder?.getView<RoundCornerImageView>(R.id.circleImageView)?.load(unit.point.picture)
        holder?.getView<TextView>(R.id.title)?.text = unit.point.title
        val image = holder?.getView<ImageView>(R.id.textView37)
        // Finished is checked first, so a unit with both values at 1 shows xuanzhong1. Any value
        // other than 1 falls through to the next branch.
        if(unit.is_finish.value == 1){
            image?.setImageResource(R.drawable.xuanzhong1)
        }else if(unit.is_unlock.value == 1){
            image?.setImageResource(R.drawable.xuanzhong2)
        }else{
            image?.setImageResource(R.drawable.xuanzhong3)
        }
    }
}
