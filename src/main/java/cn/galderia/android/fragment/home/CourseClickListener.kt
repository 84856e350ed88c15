/*
 * Handles a tap on a course row: saves the course's course_id and id on the owning fragment, then
 * asks for that id's status.
 */
package cn.galderia.android.fragment.home

import android.view.View

import com.garmeza.rskj.common.bean.CourseData

class CourseClickListener (private var binder: HomeFragmentCoursewareItemBinder) : ((CourseData, View, Int) -> Unit) {


    override fun invoke(course: CourseData, view: View, position: Int) {
        binder.fragment.mCourseId=course.course_id
        binder.fragment.mId=course.id
        // Passes mId, set just above, so the status request uses the tapped course's id.
        binder.fragment.mViewModel.courseStatus(binder.fragment.mId)
    }

}
