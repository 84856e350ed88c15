/*
 * Click handler for comment list items; its body takes no action.
 */
package cn.galderia.android.activity

import android.view.View
import com.garmeza.rskj.common.bean.Comment

internal object CourseActivityCommentItemClickListener : (Comment, View, Int) -> Unit {
    override fun invoke(param: Comment, view: View, position: Int) {
    }
}
