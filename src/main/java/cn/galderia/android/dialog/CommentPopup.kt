/*
 * Bottom popup that collects a comment and submits it through homeViewModel for the given
 * course_id and production_id. The keyboard's send action and the send image both lead to send(),
 * which rejects an empty field before calling memberCommentHandle. onShow posts a focus request so
 * the soft keyboard opens once the field is on screen. The other image runs the caller's action
 * callback and then dismisses the popup.
 */
package cn.galderia.android.dialog

import android.app.Activity
import android.view.KeyEvent
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.galderia.android.R
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.widget.ShapeEditText
import com.lxj.xpopup.core.BottomPopupView
import com.garmeza.rskj.common.vm.HomeViewModel

class CommentPopup(
    var activity: FragmentActivity,
    var course_id: String,
    var production_id: String,
    var homeViewModel: HomeViewModel,
    var action: () -> Unit
) : BottomPopupView(activity) {


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_comment
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ShapeEditText>(R.id.mEdText).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send()
                }
                // Returning false leaves the event unconsumed, so default editor-action handling
                // still runs after send().
                return false
            }
        })
        findViewById<ImageView>(R.id.imageView47).setOnClickListener {
            send()
        }
        // The callback runs before dismiss, so it executes while the popup is still showing.
        findViewById<ImageView>(R.id.imageView26).setOnClickListener {
            action.invoke()
            dismiss()
        }
    }


    private fun send() {
        val mEdText = findViewById<ShapeEditText>(R.id.mEdText)
        // Only an empty field is rejected, and whitespace-only text is sent as is; a successful
        // send neither clears the field nor dismisses the popup.
        if (mEdText.text?.isEmpty() == true) {
            ToastUtils.showShort("请输入评论")
            return
        }
        homeViewModel.memberCommentHandle(course_id,production_id,"1",findViewById<ShapeEditText>(R.id.mEdText).text.toString(),"")
    }

    override fun onShow() {
        super.onShow()
        // Posting defers focus and keyboard until the shown field has been laid out.
        findViewById<ShapeEditText>(R.id.mEdText).post {
            showSoftInputFromWindow(activity,findViewById<ShapeEditText>(R.id.mEdText))
        }
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    private fun showSoftInputFromWindow(activity: Activity, editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.isCursorVisible = true
        editText.requestFocus()
        // The input mode is set on the host activity's window, not on a window of the popup
        // itself.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }
}
