/*
 * Shows one class's details from a course passed as JSON in the "data" intent extra, and lets the
 * user switch study level. initView parses the course, fills the header, and builds the pages for
 * the first courseware level when one exists. Tapping the right-hand title asks the view model for
 * levels. Its observer then offers them in a bottom list, and the chosen level's id goes to
 * initUI.
 */
package cn.galderia.android.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import cn.galderia.android.R
import cn.galderia.android.ext.initMagicIndicator
import cn.galderia.android.ext.initViewPager2
import cn.galderia.android.fragment.myclass.CourseListFragment
import com.google.gson.Gson
import com.lxj.androidktx.core.toDateString
import com.lxj.androidktx.core.visible
import com.lxj.androidktx.widget.ShapeTextView
import com.lxj.xpopup.XPopup
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.bean.CourseData
import com.garmeza.rskj.common.vm.HomeViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class MyClassDetailsActivity : CHaiBaseActivity<HomeViewModel>() {
    override fun layoutId(): Int {
        return R.layout.activity_my_class_details
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Every later step reads this parsed course, while initUI hands the same raw JSON string
        // on to the fragments.
        val course = Gson().fromJson(intent.getStringExtra("data"), CourseData::class.java)
        findViewById<TextView>(R.id.textView10)?.text = course.title
        findViewById<TextView>(R.id.textView11)?.text = "开课时间" + course.course_start_time?.toDateString()
        findViewById<ShapeTextView>(R.id.shapeTextView2)?.text = course.semester?.text
        findViewById<TextView>(R.id.mTVLevel)?.text = "报名数量：" + course.buy_total + "人"
        findViewById<ShapeTextView>(R.id.shapeTextView3)?.text = course.courseware?.title.toString()
        findViewById<TextView>(R.id.mTVTitle).text = "我的班级"
        findViewById<ImageView>(R.id.mIVReturn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.mTVRight).visible()
        findViewById<TextView>(R.id.mTVRight).clickNoRepeat {
            mViewModel.getLevel(course.courseware_id)
        }
        // The first level is the default. With no levels, no pages are built until the user picks
        // one.
        if (course.courseware.level.size > 0) {
            findViewById<TextView>(R.id.mTVRight).text = course.courseware.level[0].level
            initUI(course.courseware.level[0].id)
        } else {
            findViewById<TextView>(R.id.mTVRight).text = "请选择学习等级"
        }

        mViewModel.getLevel.observe(this) {
            parseState(
                it, {
                    // Labels keep the order of the returned list, so a popup position indexes
                    // straight back into it; picking position 1 uses it[1].id.
                    var choice = arrayOf<String>()
                    for (level in it) {
                        choice += level.level
                    }
                    XPopup.Builder(this).isDarkTheme(false).isDestroyOnDismiss(true)
                        .asBottomList("请选择学习等级",
                            choice
                        ) { position, text ->
                            initUI(it[position].id)
                            findViewById<TextView>(R.id.mTVRight).text = it[position].level
                        }
                        .show()
                })
        }
    }

    /**
     * Called on start and again on every pick; both pages get the same course JSON and level id,
     * differing only by tab index 0 or 1.
     */
    fun initUI(id: Int) {
        initViewPager2(
            findViewById(R.id.mViewPager), this,
            arrayListOf(
                CourseListFragment.newInstance(0, intent.getStringExtra("data"), id),
                CourseListFragment.newInstance(1, intent.getStringExtra("data"), id)
            )
        )
        initMagicIndicator(
            magicIndicator = findViewById(R.id.magic_indicator),
            viewPager = findViewById(R.id.mViewPager),
            dataList = arrayListOf("课程列表", "学生列表"),
            autoSize = true,
            32f
        ) {

        }
    }

    /**
     * Left empty; the level observer is registered in initView, not createObserver.
     */
    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    override fun createObserver() {
    }
}
