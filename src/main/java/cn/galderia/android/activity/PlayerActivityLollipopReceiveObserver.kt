/*
 * Updates the lingqubangbangtang button on PlayerActivity when an observed ResultState succeeds:
 * the button turns grey, its text becomes 已领取 and its click listener becomes
 * PlayerActivityLollipopReceivedClickListener. Only the success branch of parseState is given
 * here.
 */
package cn.galderia.android.activity

import android.graphics.Color
import androidx.lifecycle.Observer
import cn.galderia.android.R
import com.lxj.androidktx.widget.ShapeTextView
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

internal class PlayerActivityLollipopReceiveObserver(
    private val activity: PlayerActivity
) : Observer<ResultState<Any>> {

    override fun onChanged(state: ResultState<Any>?) {
        // A null state throws here because of the !! operator.
        activity.parseState(state!!,
            {
                activity.findViewById<ShapeTextView>(R.id.lingqubangbangtang).mSolid = Color.parseColor("#FFC2C9D2")
                activity.findViewById<ShapeTextView>(R.id.lingqubangbangtang).text = "已领取"
                activity.findViewById<ShapeTextView>(R.id.lingqubangbangtang).setOnClickListener(PlayerActivityLollipopReceivedClickListener)
            })
    }
}
