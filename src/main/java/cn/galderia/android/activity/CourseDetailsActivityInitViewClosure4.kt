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
class CourseDetailsActivityInitViewClosure4(val activity: CourseDetailsActivity) : Observer<ResultState<CourseData>> {

    override fun onChanged(it: ResultState<CourseData>) {
        //扩展方法 解析 ResultState  并提供回调
        activity.parseState(it, { CourseData ->
            //成功回调
            activity.findViewById<TextView>(R.id.textView10).text = CourseData.title
            activity.findViewById<ShapeTextView>(R.id.shapeTextView2).text = CourseData.semester?.text
            activity.findViewById<TextView>(R.id.textView11).text =
                CourseData.course_start_time.toDateString() + "开课" + " · " + CourseData.present
            activity.findViewById<TextView>(R.id.textView21).text = "¥" + CourseData.real_price
            activity.findViewById<DrawLineTextView>(R.id.mTVline_price).text =
                "¥" + CourseData.line_price
            activity.findViewById<TextView>(R.id.mTVSales).text = "本期已售 " + CourseData.buy_total
            activity.findViewById<TextView>(R.id.textView23).text =
                CourseData.description.toString()

            val dateTime = CourseData.apply_start_time.toDateMills("yyyy-MM-dd")
            if (dateTime > System.currentTimeMillis()) {
                activity.findViewById<TextView>(R.id.mTVBuy).text = "报名未开始"
                activity.findViewById<TextView>(R.id.mTVBuy)
                    .setBackgroundColor(Color.GRAY)
                activity.findViewById<TextView>(R.id.mTVBuy).setOnClickListener(CourseDetailsActivityInitViewClosure4x1x1)
            }

            CourseData.detail?.apply {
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
                    CourseDetailsActivityInitViewClosure4x1x2x1
                )
            }

            activity.banner.refreshData(CourseData.picture)


            activity.confirmOrdercourseware_id = CourseData.courseware_id.toString()
            activity.confirmOrderid = CourseData.id.toString()
            activity.confirmOrderreal_price = CourseData.real_price.toString()
            activity.confirmOrdertitle = CourseData.title.toString()

            if (activity.findViewById<TextView>(R.id.mTVBuy).text.toString() == "立即购买") {
                activity.findViewById<TextView>(R.id.mTVBuy).setOnClickListener({
                    activity.mViewModel.getLevel(CourseData.courseware_id);
                })
            }


        })
    }

}
