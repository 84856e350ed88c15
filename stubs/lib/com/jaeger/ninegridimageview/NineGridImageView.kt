// Stand-in for NineGridImageView (com.jaeger.ninegridimageview, the app's own modified module, not served): a ViewGroup
// that lays out up to 9 images in a grid of square cells (columns and rows from calculateGridParam, `gap` between them),
// each shown through the adapter; a click on one calls the adapter's onItemImageClick.
package com.jaeger.ninegridimageview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView

open class NineGridImageView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    private var mAdapter: NineGridImageViewAdapter<T> = object : NineGridImageViewAdapter<T>() {
        override fun onDisplayImage(context: Context?, imageView: ImageView?, t: T?) {}
    }
    private val data = mutableListOf<T>()
    private var gridSize = 0
    private var columnCount = 0

    /** Space between cells, in px. */
    protected val gap = (4 * resources.displayMetrics.density).toInt()

    protected var rowCount = 0
        private set

    val adapter: NineGridImageViewAdapter<T> get() = mAdapter

    val imgDataList: List<T> get() = data

    fun setAdapter(adapter: NineGridImageViewAdapter<T>) {
        mAdapter = adapter
    }

    /** Side of a cell in px; onMeasure sets it from the width, a subclass may set it in its own onMeasure. */
    fun setGridSize(gridSize: Int) {
        this.gridSize = gridSize
    }

    fun setImagesData(list: List<T>) {
        data.clear()
        data.addAll(list.take(MAX_SIZE))
        removeAllViews()
        if (data.isEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        val grid = calculateGridParam(data.size, STYLE_GRID) ?: intArrayOf(1, data.size)
        rowCount = grid[0]
        columnCount = grid[1]
        for (index in data.indices) {
            val imageView = mAdapter.generateImageView(context)
            imageView.setOnClickListener { mAdapter.onItemImageClick(context, imageView, index, data) }
            addView(imageView, generateDefaultLayoutParams())
        }
        requestLayout()
    }

    /** { rows, columns } for that many images: three columns. */
    protected open fun calculateGridParam(imagesSize: Int, showStyle: Int): IntArray? =
        intArrayOf((imagesSize + 2) / 3, 3)

    override fun generateDefaultLayoutParams() = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = 0
        if (data.isNotEmpty() && columnCount > 0) {
            gridSize = (width - paddingLeft - paddingRight - gap * (columnCount - 1)) / columnCount
            height = gridSize * rowCount + gap * (rowCount - 1) + paddingTop + paddingBottom
        }
        val cell = MeasureSpec.makeMeasureSpec(maxOf(0, gridSize), MeasureSpec.EXACTLY)
        for (i in 0 until childCount) getChildAt(i).measure(cell, cell)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until minOf(childCount, data.size)) {
            val child = getChildAt(i) as ImageView
            mAdapter.onDisplayImage(context, child, data[i])
            val left = paddingLeft + (gridSize + gap) * (i % columnCount)
            val top = paddingTop + (gridSize + gap) * (i / columnCount)
            child.layout(left, top, left + gridSize, top + gridSize)
        }
    }

    private companion object {
        const val MAX_SIZE = 9
        const val STYLE_GRID = 0
    }
}
