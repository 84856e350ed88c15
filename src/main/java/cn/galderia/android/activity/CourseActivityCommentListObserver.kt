/*
 * Loads pages of comments into the activity's RecyclerView. It either adds to the rows already
 * shown or replaces them, depending on the activity's shared mIsLoadMore flag.
 */
package cn.galderia.android.activity

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.galderia.android.R
import com.lxj.androidktx.core.addAllData
import com.lxj.androidktx.core.updateData
import com.lxj.androidktx.refresh.finishLoadMore
import com.garmeza.rskj.common.bean.BaseBean
import com.garmeza.rskj.common.bean.Comment
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

internal class CourseActivityCommentListObserver(private val activity: CourseActivity) : Observer<ResultState<BaseBean<List<Comment>>>> {
    override fun onChanged(resultState: ResultState<BaseBean<List<Comment>>>) {
        activity.parseState(resultState, { listBaseBean ->
            activity.findViewById<NestedScrollView>(R.id.mNestedScrollView).finishLoadMore()
            // The flag is read when the result arrives, so it must already be set before the
            // request is made.
            if (activity.mIsLoadMore) {
                // Appends the new page after the rows already shown.
                activity.findViewById<RecyclerView>(R.id.mRecycler)
                    .addAllData(listBaseBean.data)
            } else {
                // Replaces all rows, as on a first load or a refresh.
                activity.findViewById<RecyclerView>(R.id.mRecycler)
                    .updateData(listBaseBean.data)
            }
        }, {
            // On error the list is left as it was, and only the indicator is stopped.
            activity.findViewById<NestedScrollView>(R.id.mNestedScrollView).finishLoadMore()
        })
    }
}
