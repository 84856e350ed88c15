/*
 * Extends a nine-grid image view with special sizing for one and four images. A lone image gets a
 * fixed landscape or portrait size chosen from its measured shape, and the adapter displays it
 * during layout. Four images use a 2-by-2 grid. Other counts fall back to the parent's behaviour.
 */
package com.garmeza.rskj.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.jaeger.ninegridimageview.NineGridImageView

class DynamicNineGirdView : NineGridImageView<String> {


    /**
     * Fixed pixel sizes for a lone image, independent of available width: landscape 600x300,
     * portrait 300x600.
     */
    private  var mSingleLandscapeWidth      = 600
    private  var mSingleLandscapeHeight     = 300
    private var mSingleVerticalWidth       = 300
    private var mSingleVerticalHeight      = 600

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)


    /**
     * 自定义宫格样式
     */
    override fun calculateGridParam(imagesSize: Int, showStyle: Int): IntArray? {
        // Both values are 2, so four images form two rows of two.
        if (imagesSize == 4) {//4个图的时候单独处理下，采用2列显示
            return intArrayOf(2, 2)
        }
        return super.calculateGridParam(imagesSize, showStyle)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)

        val maxWidth = width - paddingLeft - paddingRight

        when (childCount) {
            1 -> {
                val view = getChildAt(0)
                // The child is measured first so its own width and height decide orientation;
                // equal sides count as portrait.
                measureChild(view, widthMeasureSpec, heightMeasureSpec)
                val measuredWidth: Int
                val measuredHeight: Int
                if (view.measuredWidth > view.measuredHeight) {
                    measuredWidth = mSingleLandscapeWidth
                    measuredHeight = mSingleLandscapeHeight
                } else {
                    measuredWidth = mSingleVerticalWidth
                    measuredHeight = mSingleVerticalHeight
                }
                setMeasuredDimension(measuredWidth, measuredHeight)
            }
            4 -> {//4个图的时候单独处理下，采用2列显示
                // Cells are a third of the content width minus two gaps, so a third column's space
                // stays empty; e.g. content width 1000 and gap 10 gives 326-pixel cells.
                val childSize: Int = (maxWidth - gap * 2) / 3
                setGridSize(childSize)
                val selfWidth = width
                // With 2 rows, 326-pixel cells and a gap of 10, the height is 662 plus vertical
                // padding.
                val selfHeight = childSize * rowCount + gap * (rowCount - 1) + paddingTop + paddingBottom
                setMeasuredDimension(selfWidth, selfHeight)
            }
            else -> super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        when (childCount) {
            1 -> {
                val view = getChildAt(0)
                // The image fills the view's measured size, ignoring padding; the adapter is
                // called here because this branch skips super.onLayout, and it expects imgDataList
                // to hold an item.
                view.layout(0, 0, measuredWidth, measuredHeight)
                if (adapter != null) {
                    adapter.onDisplayImage(context, view as ImageView, imgDataList[0])
                }
            }
            4 -> super.onLayout(changed, l, t, r, b)
            else -> super.onLayout(changed, l, t, r, b)
        }
    }

    /**
     * Only acts when exactly one item is set. Re-adding the child and calling requestLayout forces
     * a new pass, where onMeasure picks the size again from the child's measurement.
     */
    fun setSingleImageSize(width: Int, height: Int) {
        if (childCount > 0 && imgDataList.size == 1) {

            val view = getChildAt(0)
            removeAllViews()
            addView(view)
            val measuredWidth: Int
            val measuredHeight: Int
            if (width > height) {
                measuredWidth = mSingleLandscapeWidth
                measuredHeight = mSingleLandscapeHeight
            } else {
                measuredWidth = mSingleVerticalWidth
                measuredHeight = mSingleVerticalHeight
            }
            setMeasuredDimension(measuredWidth, measuredHeight)
            requestLayout() //重新布局

        }
    }

}
