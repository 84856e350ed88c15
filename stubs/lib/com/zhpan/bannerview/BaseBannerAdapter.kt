// Stand-in for BannerViewPager (com.zhpan.bannerview, not served here): makes and fills the banner pages.
package com.zhpan.bannerview

import android.view.View

abstract class BaseBannerAdapter<T, VH : BaseViewHolder<T>> {

    abstract fun getLayoutId(viewType: Int): Int

    abstract fun createViewHolder(itemView: View, viewType: Int): VH

    /** [position] is the item's index in the data, [pageSize] the number of items. */
    abstract fun onBind(holder: VH, data: T, position: Int, pageSize: Int)
}
