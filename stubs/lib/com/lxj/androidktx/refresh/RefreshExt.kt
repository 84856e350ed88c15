// Stand-in for AndroidKTX (com.lxj.androidktx, JitPack only): the members the app calls.
package com.lxj.androidktx.refresh

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * Wraps this view (a RecyclerView, NestedScrollView...) in a SmartRefreshLayout, in its place in the parent.
 * Pull-to-refresh calls [onLoad] with page 1 and isLoadMore false; load-more with the next page and true.
 */
fun View.initRefreshLayout(onLoad: (page: Int, refreshLayout: RefreshLayout, isLoadMore: Boolean) -> Unit): SmartRefreshLayout {
    val layout = parent as? SmartRefreshLayout ?: wrapInRefreshLayout()
    var page = 1
    layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            page = 1
            onLoad(page, refreshLayout, false)
        }

        override fun onLoadMore(refreshLayout: RefreshLayout) {
            page++
            onLoad(page, refreshLayout, true)
        }
    })
    return layout
}

fun View.finishRefresh() {
    (parent as? SmartRefreshLayout)?.finishRefresh()
}

fun View.finishLoadMore() {
    (parent as? SmartRefreshLayout)?.finishLoadMore()
}

fun View.setEnableRefresh(enable: Boolean) {
    (parent as? SmartRefreshLayout)?.setEnableRefresh(enable)
}

fun View.setEnableLoadMore(enable: Boolean) {
    (parent as? SmartRefreshLayout)?.setEnableLoadMore(enable)
}

private fun View.wrapInRefreshLayout(): SmartRefreshLayout {
    val container = parent as? ViewGroup ?: throw IllegalStateException("initRefreshLayout: the view must be in a layout")
    val index = container.indexOfChild(this)
    val params = layoutParams
    container.removeViewAt(index)
    val layout = SmartRefreshLayout(context)
    layout.id = View.generateViewId()
    layout.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    layout.setRefreshHeader(HeaderHint(context))
    layout.setRefreshFooter(FooterHint(context))
    layout.setEnableLoadMore(true)
    container.addView(layout, index, params)
    if (container is ConstraintLayout && id != View.NO_ID) container.retarget(id, layout.id)
    return layout
}

/** Siblings constrained to the wrapped view are constrained to the wrapper instead. */
private fun ConstraintLayout.retarget(oldId: Int, newId: Int) {
    fun to(id: Int) = if (id == oldId) newId else id
    for (i in 0 until childCount) {
        val p = getChildAt(i).layoutParams as? ConstraintLayout.LayoutParams ?: continue
        p.leftToLeft = to(p.leftToLeft)
        p.leftToRight = to(p.leftToRight)
        p.rightToLeft = to(p.rightToLeft)
        p.rightToRight = to(p.rightToRight)
        p.topToTop = to(p.topToTop)
        p.topToBottom = to(p.topToBottom)
        p.bottomToTop = to(p.bottomToTop)
        p.bottomToBottom = to(p.bottomToBottom)
        p.baselineToBaseline = to(p.baselineToBaseline)
        p.baselineToTop = to(p.baselineToTop)
        p.baselineToBottom = to(p.baselineToBottom)
        p.circleConstraint = to(p.circleConstraint)
        p.startToEnd = to(p.startToEnd)
        p.startToStart = to(p.startToStart)
        p.endToStart = to(p.endToStart)
        p.endToEnd = to(p.endToEnd)
    }
    requestLayout()
}

/** A line of text telling the refresh/load state. */
private open class StateHint(context: Context) : SimpleComponent(context, null, 0) {
    private val text = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 13f
        setTextColor(0xFF999999.toInt())
    }

    init {
        val height = (50 * resources.displayMetrics.density).toInt()
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, height))
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        text.text = when (newState) {
            RefreshState.PullDownToRefresh -> "下拉刷新"
            RefreshState.ReleaseToRefresh -> "释放立即刷新"
            RefreshState.RefreshReleased, RefreshState.Refreshing -> "正在刷新..."
            RefreshState.RefreshFinish -> "刷新完成"
            RefreshState.PullUpToLoad -> "上拉加载更多"
            RefreshState.ReleaseToLoad -> "释放立即加载"
            RefreshState.LoadReleased, RefreshState.Loading -> "正在加载..."
            RefreshState.LoadFinish -> "加载完成"
            else -> text.text
        }
    }
}

private class HeaderHint(context: Context) : StateHint(context), RefreshHeader

private class FooterHint(context: Context) : StateHint(context), RefreshFooter
