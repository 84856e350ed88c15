package cn.galderia.android.activity

// Reloads the address list once a swipe-menu delete request has finished.
internal class ShippingAddressActivityAddressDeletedCallback(
    private val listener: ShippingAddressActivitySwipeMenuItemClickListener
) : (Int) -> Unit {
    /**
     * Reloads the list through onResume; the deleted id is not used.
     */
    override fun invoke(id: Int) {
        listener.activity.onResume()
    }
}
