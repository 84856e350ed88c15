package cn.galderia.android.activity

// Reloads the address list once a swipe-menu delete request has finished.
internal class ShippingAddressActivityMMenuItemClickListenerClosure1x1(
    private val closure: ShippingAddressActivityMMenuItemClickListenerClosure
) : (Int) -> Unit {
    override fun invoke(i: Int) {
        closure.activity.onResume()
    }
}
