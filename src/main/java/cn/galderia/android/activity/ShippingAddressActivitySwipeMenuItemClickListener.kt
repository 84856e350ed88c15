/*
 * Handles taps on swipe menu items in the shipping address list. It closes the open menu, and for
 * the first right-side item asks the activity's view model to delete the address at the tapped
 * row, passing a callback that wraps this listener.
 */
package cn.galderia.android.activity

import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeRecyclerView

internal class ShippingAddressActivitySwipeMenuItemClickListener(val activity: ShippingAddressActivity) :OnItemMenuClickListener{

    override fun onItemClick(menuBridge: SwipeMenuBridge, position: Int) {
        // The menu is closed first, so it is closed even when the delete below fails.
        menuBridge.closeMenu()

        val direction = menuBridge.direction // 左侧还是右侧菜单。
        val menuPosition = menuBridge.position // 菜单在RecyclerView的Item中的Position。

        // Only the right-side menu acts, and only its index 0; taps on any other item do nothing
        // beyond closing the menu.
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) { // 删除，从0开始。
            when (menuPosition) {
                0 -> {
                    try {
                        // Any exception here is swallowed with no message, such as an index past
                        // the end of addressList.
                        activity.mViewModel.addressDelete(activity.addressList[position].id, ShippingAddressActivityAddressDeletedCallback(this))
                    }catch (e:Exception){

                    }

                }
            }

        }
    }

}
