/*
 * A pager title that turns fake-bold when its page is entered and normal when left, ignoring the
 * scroll percentages. Paint changes are posted to run on a later message-loop turn, then redrawn.
 */
package com.garmeza.rskj.common.widget

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

open class ScaleTransitionPagerTitleView(context: Context?) : SimplePagerTitleView(context) {

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        post(Runnable {
            paint.setFakeBoldText(false)
            postInvalidate()
        })
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        post(Runnable {
            paint.setFakeBoldText(true)
            postInvalidate()
        })
    }
}
