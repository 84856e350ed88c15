/*
 * Shows a swipeable pager of image URLs with a position indicator. The inflated layout supplies a
 * ViewPager2, whose adapter loads each URL into a full-page ImageView, and a text indicator
 * showing the current page over the total. addPictures replaces the URL list and refreshes both
 * views. A page callback keeps the indicator current as the user swipes.
 */
package com.garmeza.rskj.common.widget.picture

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.lxj.androidktx.core.load
import com.lxj.androidktx.widget.ShapeTextView
import com.garmeza.rskj.common.R

import me.hgj.jetpackmvvm.ext.util.getLayoutInflater

class PictureListLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attributeSet, defStyleAttr) {


    /**
     * Backs the adapter's count, its binding and the indicator's total; only addPictures changes
     * it.
     */
    private var pictureUrls: ArrayList<String> = arrayListOf()

    /**
     * Inflation must come first because viewPager and indicator are looked up by id inside the
     * inflated layout.
     */
    init {
        // 图片列表布局
        addView(context.getLayoutInflater()?.inflate(R.layout.sup_common_picture_list_layout, null))
        // 图片布局
        viewPager?.adapter = object : RecyclerView.Adapter<SupSimpleViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupSimpleViewHolder {
                return SupSimpleViewHolder(ImageView(context).apply {
                    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    // FIT_XY stretches each image to fill the page and ignores its aspect ratio.
                    scaleType = ImageView.ScaleType.FIT_XY
                    adjustViewBounds = true
                })
            }

            override fun getItemCount() = pictureUrls.size

            override fun onBindViewHolder(holder: SupSimpleViewHolder, position: Int) {
                if (position != RecyclerView.NO_POSITION) {
                    (holder.view as? ImageView)?.load(pictureUrls[position])
                }
            }
        }

        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Positions are zero-based, so the third of five pages reads 3/5.
                indicator?.text = "${position+1}/${pictureUrls.size}"
            }
        }
        )
    }


    /**
     * Found by id on each access rather than cached; null when the layout has no view with that
     * id.
     */
    val viewPager: ViewPager2?
        get() = findViewById<ViewPager2>(R.id.vPDPLImageList)
    val indicator: ShapeTextView?
        get() = findViewById<ShapeTextView>(R.id.vPDPLIndicator)

    fun addPictures(arrayList: List<String>?) {
        // A null list leaves the current pictures in place; a non-null one replaces them entirely.
        if (arrayList != null) {
            pictureUrls.clear()
            pictureUrls.addAll(arrayList)
            indicator?.text = "1/${pictureUrls.size}"
            viewPager?.adapter?.notifyDataSetChanged()
        }
    }



}
