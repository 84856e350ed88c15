/*
 * Hosts a ViewPager2 as first child and can claim a leftward swipe. ACTION_DOWN records x. On
 * ACTION_UP the host intercepts if the finger moved left at least 100 pixels and the pager's next
 * page equals the index from setInterceptConfig; it then runs the callback. Every other event goes
 * to the child.
 */
package com.garmeza.rskj.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.lxj.androidktx.core.logd

class InterceptScrollableHost : FrameLayout {

    constructor(context: Context) : super(context) {
        val configuration = ViewConfiguration.get(context)
        this.touchSlop = configuration.scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val configuration = ViewConfiguration.get(context)
        this.touchSlop = configuration.scaledTouchSlop
    }


    private var touchSlop = 0
    private var downX = 0f

    /**
     * Default -1 never matches, since currentItem + 1 is at least 1, so nothing is intercepted
     * until configured.
     */
    private var interceptItemIndex:Int = -1
    private var intercept:(()->Unit)? = null


    /**
     * vp2
     */
    val childViewPager: ViewPager2? get() = if (childCount >= 1) getChildAt(0) as? ViewPager2 else null

    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    /**
     * Whether the first child can scroll along the given orientation in the direction opposite to delta.
     */
    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // The direction checked is opposite to delta's sign: a positive delta tests scrolling
        // toward -1.
        val direction = -Math.signum(delta).toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val isIntercept = handleInterceptTouchEvent(e)
        logd(this,"InterceptScrollableHost","isIntercept = $isIntercept")
        if(isIntercept){
            intercept?.invoke()
        }
        return isIntercept
    }

    private fun handleInterceptTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                //MotionEvent反馈给子View
                return false
            }

            MotionEvent.ACTION_UP -> {
                // Positive when the finger moved left; e.g. down at 500 and up at 350 gives 150,
                // past the 100-pixel threshold. downX is reset so the next gesture starts fresh.
                var dx = downX - event.x
                downX = 0f
                if(dx < 100f){
                    return false
                }
                val vp2  = childViewPager ?: return false
                val currentItem = vp2.currentItem
                // Intercepts only when the swipe targets the configured page, e.g. currentItem 2
                // with index 3.
                if((currentItem + 1) == interceptItemIndex){//目前校验都需要递增一个页码
                    //自己首先消化事件
                    return true
                }
            }
        }
        return false
    }

    /**
     * index vp2 页面index，用于判断是否拦截
     * intercept 拦截时的回调
     */
    fun setInterceptConfig(index:Int,intercept:(() -> Unit)?){
        this.intercept = intercept
        interceptItemIndex = index
    }


}
