// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): hands the app the picker's view inflated from
// its own layout, to wire its buttons.
package com.bigkoo.pickerview.listener

import android.view.View

interface CustomListener {
    fun customLayout(v: View?)
}
