package com.garmeza.rskj.common.router

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback

/**
 * Every callback is empty, so a subclass overrides only the events it needs, for example just
 * onArrival.
 */
open class SupNavigationCallback:     NavigationCallback  {
    /**
     * Callback when find the destination.
     *
     * @param postcard meta
     */
    override fun onFound(postcard: Postcard?) {

    }

    /**
     * Callback when lost the destination.
     *
     * @param postcard meta
     */
    override fun onLost(postcard: Postcard?) {

    }

    /**
     * Callback when arrival the destination.
     *
     * @param postcard meta
     */
    override fun onArrival(postcard: Postcard?) {

    }

    /**
     * Callback when the event be interrupted.
     *
     * @param postcard meta
     */
    override fun onInterrupt(postcard: Postcard?) {

    }

}
