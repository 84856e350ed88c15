// Stand-in for BannerViewPager (com.zhpan.bannerview, not served here): a FrameLayout holding a ViewPager2 that
// shows the items through the adapter, loops, plays by itself and has a row of dots as indicator.
package com.zhpan.bannerview

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

class BannerViewPager<T, VH : BaseViewHolder<T>> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun interface OnPageClickListener {
        fun onPageClick(position: Int)
    }

    private val dp = resources.displayMetrics.density
    private val viewPager = ViewPager2(context)
    private val indicator = LinearLayout(context)
    private val data = mutableListOf<T>()
    private var bannerAdapter: BaseBannerAdapter<T, VH>? = null
    private var clickListener: OnPageClickListener? = null
    private var autoPlay = false
    private var pageMargin = (20 * dp).toInt()
    private var pageStyle = NORMAL
    private var indicatorSlideMode = 0
    private var created = false
    private val handler = Handler(Looper.getMainLooper())
    private val next = object : Runnable {
        override fun run() {
            if (data.size > 1) viewPager.currentItem = viewPager.currentItem + 1
            handler.postDelayed(this, INTERVAL)
        }
    }

    init {
        viewPager.adapter = PageAdapter()
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (indicatorSlideMode != 0 && data.isNotEmpty()) showDots(position % data.size, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                if (data.isNotEmpty()) showDots(position % data.size, 0f)
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) stopLoop() else if (state == ViewPager2.SCROLL_STATE_IDLE) startLoop()
            }
        })
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            .apply { bottomMargin = (10 * dp).toInt() })
    }

    fun setAutoPlay(autoPlay: Boolean) = apply {
        this.autoPlay = autoPlay
        if (autoPlay) startLoop() else stopLoop()
    }

    /** The gap between pages, in px. */
    fun setPageMargin(pageMargin: Int) = apply { this.pageMargin = pageMargin }

    /** 0 one page; 2 (MULTI_PAGE) the neighbours show at the sides; 8 (MULTI_PAGE_SCALE) and 4 also shrink them. */
    fun setPageStyle(pageStyle: Int) = apply { this.pageStyle = pageStyle }

    fun setIndicatorVisibility(visibility: Int) = apply { indicator.visibility = visibility }

    /** 0 (NORMAL) the dot jumps to the new page; other modes shade it over while the page scrolls. */
    fun setIndicatorSlideMode(slideMode: Int) = apply { indicatorSlideMode = slideMode }

    fun setOnPageClickListener(listener: OnPageClickListener?) = apply { clickListener = listener }

    fun setAdapter(adapter: BaseBannerAdapter<T, VH>) = apply { bannerAdapter = adapter }

    fun create() {
        checkNotNull(bannerAdapter) { "call setAdapter() before create()" }
        val recycler = viewPager.getChildAt(0) as RecyclerView
        val transformer = CompositePageTransformer()
        if (pageStyle != NORMAL) {
            val padding = pageMargin + (20 * dp).toInt()
            recycler.setPadding(padding, 0, padding, 0)
            recycler.clipToPadding = false
            viewPager.offscreenPageLimit = 1
        }
        if (pageMargin > 0) transformer.addTransformer(MarginPageTransformer(pageMargin))
        // In this stub, style 4 only shrinks the side pages, exactly as style 8 does. In the
        // BannerViewPager library, 4 (MULTI_PAGE_OVERLAP) also lays the neighbouring pages over
        // the edges of the middle page.
        if (pageStyle == MULTI_PAGE_SCALE || pageStyle == MULTI_PAGE_OVERLAP) transformer.addTransformer { page, position ->
            val scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - abs(position).coerceAtMost(1f))
            page.scaleX = scale
            page.scaleY = scale
        }
        viewPager.setPageTransformer(transformer)
        created = true
        refreshData(data.toList())
    }

    fun refreshData(list: List<T>?) {
        data.clear()
        list?.let { data.addAll(it) }
        if (!created) return
        viewPager.adapter?.notifyDataSetChanged()
        viewPager.setCurrentItem(if (data.size > 1) data.size * LOOPS / 2 else 0, false)
        indicator.removeAllViews()
        repeat(data.size) {
            indicator.addView(View(context), LinearLayout.LayoutParams((6 * dp).toInt(), (6 * dp).toInt()).apply {
                marginStart = (3 * dp).toInt()
                marginEnd = (3 * dp).toInt()
            })
        }
        if (data.isNotEmpty()) showDots(0, 0f)
        startLoop()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startLoop()
    }

    override fun onDetachedFromWindow() {
        stopLoop()
        super.onDetachedFromWindow()
    }

    private fun startLoop() {
        handler.removeCallbacks(next)
        if (autoPlay && created && isAttachedToWindow && data.size > 1) handler.postDelayed(next, INTERVAL)
    }

    private fun stopLoop() = handler.removeCallbacks(next)

    /** Lights the dot of [current], passing [offset] of its light on to the next one. */
    private fun showDots(current: Int, offset: Float) {
        val evaluator = ArgbEvaluator()
        for (i in 0 until indicator.childCount) {
            val light = when (i) {
                current -> 1 - offset
                (current + 1) % indicator.childCount -> offset
                else -> 0f
            }
            indicator.getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(evaluator.evaluate(light, DOT_COLOR, DOT_SELECTED_COLOR) as Int)
            }
        }
    }

    private inner class PageAdapter : RecyclerView.Adapter<VH>() {
        override fun getItemCount() = if (data.size > 1) data.size * LOOPS else data.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val adapter = bannerAdapter!!
            val itemView = LayoutInflater.from(parent.context).inflate(adapter.getLayoutId(viewType), parent, false)
            // ViewPager2 takes only pages that fill it
            itemView.layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            return adapter.createViewHolder(itemView, viewType)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val index = position % data.size
            bannerAdapter!!.onBind(holder, data[index], index, data.size)
            holder.itemView.setOnClickListener { clickListener?.onPageClick(index) }
        }
    }

    private companion object {
        const val NORMAL = 0
        const val MULTI_PAGE_OVERLAP = 4
        const val MULTI_PAGE_SCALE = 8
        const val LOOPS = 500
        const val MIN_SCALE = 0.85f
        const val INTERVAL = 3000L
        val DOT_COLOR = Color.parseColor("#80FFFFFF")
        const val DOT_SELECTED_COLOR = Color.WHITE
    }
}
