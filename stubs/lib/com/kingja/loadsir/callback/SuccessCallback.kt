// Stand-in for LoadSir (com.kingja.loadsir, not served here): the "success" state, which shows the target itself.
package com.kingja.loadsir.callback

class SuccessCallback : Callback() {
    override fun onCreateView(): Int = 0
}
