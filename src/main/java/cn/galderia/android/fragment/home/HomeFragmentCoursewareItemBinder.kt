/*
 * Binds one home section row: it sets the title, picks a title icon by exact title string, and
 * fills a nested vertical list with the section's courses. CourseItemBinder draws each course row.
 * A tap on a course goes to a CourseClickListener, which reaches back through this binder to the
 * fragment.
 */
package cn.galderia.android.fragment.home

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lxj.androidktx.adapter.SuperViewHolder
import com.lxj.androidktx.core.bindData
import com.lxj.androidktx.core.itemClick
import com.lxj.androidktx.core.sizeDrawable
import com.lxj.androidktx.core.sp2px
import com.lxj.androidktx.core.vertical
import com.garmeza.rskj.common.bean.HomeData

import cn.galderia.android.R

/**
 * fragment is public so that CourseClickListener can write the selected ids into it and reach its
 * view model.
 */
class HomeFragmentCoursewareItemBinder(val fragment: HomeFragment) : ((SuperViewHolder?, HomeData, Int) -> Unit){


    override fun invoke(viewHolder: SuperViewHolder?, s: HomeData, index: Int) {

        viewHolder?.getView<TextView>(R.id.mTVTitle)?.let { it.text = s.title.toString() }

        // Matching is exact string equality. A title outside these four cases sets no icon here.
        when(s.title){

            "写字课"->{
                // The icon is sized to 14sp converted to pixels through the fragment, so it scales
                // with the title text.
                viewHolder?.getView<TextView>(R.id.mTVTitle)?.sizeDrawable(fragment.sp2px(14f), R.drawable.icon_home_2)
            }
            "寒假课"->{
                viewHolder?.getView<TextView>(R.id.mTVTitle)?.sizeDrawable(fragment.sp2px(14f), R.drawable.icon_home_1)
            }
            "系统课"->{
                viewHolder?.getView<TextView>(R.id.mTVTitle)?.sizeDrawable(fragment.sp2px(14f), R.drawable.icon_home_system_class)
            }
            "体验课"->{
                viewHolder?.getView<TextView>(R.id.mTVTitle)?.sizeDrawable(fragment.sp2px(14f), R.drawable.icon_myself)
            }
        }

        viewHolder?.getView<RecyclerView>(R.id.mItemRecycler)?.let {

            it.vertical()

            // Each course in s.course becomes one item_home_item row, drawn by CourseItemBinder.
            it.bindData(s.course, R.layout.item_home_item, CourseItemBinder)


            // A new listener is made on every bind. It holds this binder, so taps reach the same
            // fragment.
            it.itemClick(CourseClickListener(this))

        }


    }


}
