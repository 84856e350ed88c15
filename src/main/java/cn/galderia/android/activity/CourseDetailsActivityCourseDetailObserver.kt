/*
 * Fills the course details screen from a loaded course result. On success it writes the course
 * fields into the activity's views and, if the application start date is still ahead, turns the
 * buy button grey with the not-started listener. When the course has a detail it builds two
 * markdown tabs, then reloads the banner pictures. It stores ids, price and title on the activity
 * before the buy click is wired, because the order flow reads them later.
 */
package cn.galderia.android.activity

import android.graphics.Color
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import cn.galderia.android.R
import cn.galderia.android.ext.initMagicIndicator
import cn.galderia.android.ext.initViewPager2
import cn.galderia.android.fragment.MDFragment
import com.lxj.androidktx.core.toDateMills
import com.lxj.androidktx.core.toDateString
import com.lxj.androidktx.widget.DrawLineTextView
import com.lxj.androidktx.widget.ShapeTextView
import com.garmeza.rskj.common.bean.CourseData
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState
import net.lucode.hackware.magicindicator.MagicIndicator

//数据类型（泛型T）定义为：CourseData
class CourseDetailsActivityCourseDetailObserver(val activity: CourseDetailsActivity) : Observer<ResultState<CourseData>> {

    override fun onChanged(it: ResultState<CourseData>) {
        //扩展方法 解析 ResultState  并提供回调
        activity.parseState(it, { course ->
            //成功回调
            activity.findViewById<TextView>(R.id.textView10).text = course.title
            activity.findViewById<ShapeTextView>(R.id.shapeTextView2).text = course.semester?.text
            // The course start time is formatted as a date string, then joined by a middle dot to
            // the present field.
            activity.findViewById<TextView>(R.id.textView11).text =
                course.course_start_time.toDateString() + "开课" + " · " + course.present
            activity.findViewById<TextView>(R.id.textView21).text = "¥" + course.real_price
            activity.findViewById<DrawLineTextView>(R.id.mTVline_price).text =
                "¥" + course.line_price
            activity.findViewById<TextView>(R.id.mTVSales).text = "本期已售 " + course.buy_total
            activity.findViewById<TextView>(R.id.textView23).text =
                course.description.toString()

            // The application start time is parsed with the day-only pattern, so it counts from
            // the start of that day; any value later than the current clock means registration has
            // not opened yet.
            val dateTime = course.apply_start_time.toDateMills("yyyy-MM-dd")
            if (dateTime > System.currentTimeMillis()) {
                activity.findViewById<TextView>(R.id.mTVBuy).text = "报名未开始"
                activity.findViewById<TextView>(R.id.mTVBuy)
                    .setBackgroundColor(Color.GRAY)
                activity.findViewById<TextView>(R.id.mTVBuy).setOnClickListener(CourseDetailsActivityApplyNotStartedClickListener)
            }

            // The tabs are built only when detail is non-null; content and plan become one
            // fragment each, in the same order as the two titles below.
            course.detail?.apply {
                activity.findViewById<ViewPager2>(R.id.mViewPager).initViewPager2(
                    activity, arrayListOf<Fragment>(
                        MDFragment.newInstance(content),
                        MDFragment.newInstance(plan)
                    )
                )
                activity.findViewById<MagicIndicator>(R.id.magic_indicator).initMagicIndicator(
                    activity.findViewById<ViewPager2>(R.id.mViewPager),
                    arrayListOf("课程详情", "课程安排"),
                    true,
                    32f,
                    CourseDetailsActivityPageSelectedCallback
                )
            }

            activity.banner.refreshData(course.picture)


            // These activity fields are read by the level observer to fill the order screen, so
            // they must hold values before the buy click can call getLevel.
            activity.coursewareId = course.courseware_id.toString()
            activity.courseId = course.id.toString()
            activity.realPrice = course.real_price.toString()
            activity.courseTitle = course.title.toString()

            // When the not-started branch above has relabelled the button, this check fails, so
            // its not-started click listener stays in place.
            if (activity.findViewById<TextView>(R.id.mTVBuy).text.toString() == "立即购买") {
                activity.findViewById<TextView>(R.id.mTVBuy).setOnClickListener({
                    activity.mViewModel.getLevel(course.courseware_id);
                })
            }


        })
    }

}
