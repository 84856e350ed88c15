package cn.galderia.android.fragment.home

import android.view.View

import com.garmeza.rskj.common.bean.CourseData

class CourseClickListener (private var binder: HomeFragmentCoursewareItemBinder) : ((CourseData, View, Int) -> Unit) {


    override fun invoke(itemS: CourseData, view: View, position: Int) {
        binder.fragment.mCourseId=itemS.course_id
        binder.fragment.mId=itemS.id
        binder.fragment.mViewModel.courseStatus(binder.fragment.mId)
    }

}
