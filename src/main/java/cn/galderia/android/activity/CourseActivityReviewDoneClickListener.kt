/*
 * Click handler for a view; its body performs no action.
 */
package cn.galderia.android.activity

import android.view.View

internal object CourseActivityReviewDoneClickListener : (View) -> Unit {
    override fun invoke(it: View) {
    }
}
