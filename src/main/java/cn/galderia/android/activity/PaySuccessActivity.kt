/*
 * Shows a result screen after a purchase or an exchange. initView reads type, id and teacherId
 * from the launching intent. When type is 0, it sets the payment title and asks HomeViewModel for
 * the course view of id; createObserver then fills the course and teacher views from the result
 * and wires the copy, course-list and call buttons. Any other type relabels the screen with
 * payment or exchange wording, hides the course details and bottom card, and turns the top buttons
 * into view-order and close actions.
 */
package cn.galderia.android.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import cn.galderia.android.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.load
import com.lxj.androidktx.core.startActivity
import com.lxj.androidktx.core.visible
import com.lxj.androidktx.util.ClipboardUtils
import com.lxj.androidktx.widget.RoundCornerImageView
import com.lxj.androidktx.widget.ShapeTextView
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.bean.CourseListTop
import com.garmeza.rskj.common.utils.CallUtil
import com.garmeza.rskj.common.vm.HomeViewModel
import me.hgj.jetpackmvvm.ext.parseState

class PaySuccessActivity : CHaiBaseActivity<HomeViewModel>() {
    /**
     * 0 selects the course path that loads data through the view model; 2 shows payment wording on
     * the order layout; any other value shows exchange wording.
     */
    var type = 0
    var teacherId = 0

    /**
     * Course view id, passed to courseView only when type is 0.
     */
    var mId = 0
    override fun createObserver() {
        // parseState handles each emitted state; only a success carrying a non-null CourseListTop
        // fills the screen. Each emission replaces the click listeners, so they always act on the
        // latest values.
        mViewModel.courseView.observe(this) { resultState ->
            parseState(resultState, { values: CourseListTop? ->
                values?.let {
                    findViewById<ShapeTextView>(R.id.mTVPeriods).text = values.course?.semester?.text
                    findViewById<TextView>(R.id.textView10).text = values.course?.title
                    findViewById<TextView>(R.id.mTVTeacherName).text = values.teacher?.nickname
                    findViewById<TextView>(R.id.textView33).text = values.teacher?.username
                    findViewById<RoundCornerImageView>(R.id.roundCornerImageView2)
                        .load(values.teacher?.avatar)

                    findViewById<ImageView>(R.id.mIVTeacherHeader)
                        .load(values.teacher?.qr_code)

                    findViewById<TextView>(R.id.textView31).text=
                      values.teacher?.archive?.weixin
                    // Shows the toast and then copies the teacher's archive weixin, which may be
                    // null.
                    findViewById<ShapeTextView>(R.id.mTVCopy).setOnClickListener {
                        showToast("复制成功")
                        ClipboardUtils.copyText(values.teacher?.archive?.weixin)
                    }
                    findViewById<ShapeTextView>(R.id.mSTVTop1).setOnClickListener {
                        // Opens CourseListActivity with the course_id under the extra key "id".
                        startActivity<CourseListActivity>("id" to values.course_id)
                    }

                    findViewById<ShapeTextView>(R.id.mTVCallPhone).setOnClickListener {
                        // If CALL_PHONE is already granted, the number is dialled at once;
                        // otherwise the permission is requested and the call is made only in
                        // onGranted. A null username skips the call on both paths.
                        if (XXPermissions.isGrantedPermission(this@PaySuccessActivity, Permission.CALL_PHONE)) {
                            values.teacher?.username?.let {
                                CallUtil.callPhone(
                                    this@PaySuccessActivity,
                                  it
                                )
                            }
                        }
                        else {
                            XXPermissions.with(this@PaySuccessActivity).permission(Permission.CALL_PHONE).request(object :
                                OnPermissionCallback {
                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    values.teacher?.username?.let { it1 ->
                                        CallUtil.callPhone(
                                            this@PaySuccessActivity,
                                            it1
                                        )
                                    }
                                }
                                // A denial is ignored, so the next tap simply asks again.
                                override fun onDenied(permissions: MutableList<String>, never: Boolean) {}
                            })
                        }

                    }
                }
            })

        }
    }
    /**
     * Used only for the course path; mTVTip keeps its text from the layout.
     */
    private fun showPaySuccess(){
        findViewById<TextView>(R.id.mTVTitle).text="支付成功"
    }
    private fun showExchangeSuccess(){
        // For example, type 2 sets payment wording and type 1 sets exchange wording on both the
        // title and the tip.
        when(type){
            2->{
                findViewById<TextView>(R.id.mTVTitle).text="支付成功"
                findViewById<TextView>(R.id.mTVTip).text="支付成功"
            }
            else->{
                findViewById<TextView>(R.id.mTVTitle).text="兑换成功"
                findViewById<TextView>(R.id.mTVTip).text="兑换成功"
            }
        }
        try {
            findViewById<TextView>(R.id.textView10).text=intent.getStringExtra("title")
        }catch (e:Exception){
        }
        // These views belong to the course path, which never loads here, so they are hidden.
        findViewById<TextView>(R.id.textView10).gone()
        findViewById<ShapeTextView>(R.id.mTVPeriods).gone()
        findViewById<CardView>(R.id.mCVBottom).gone()
        findViewById<ShapeTextView>(R.id.mTVPeriods).gone()
        findViewById<ShapeTextView>(R.id.mSTVTop2).visible()
        findViewById<ShapeTextView>(R.id.mSTVTop1).text="查看订单"
        findViewById<ShapeTextView>(R.id.mSTVTop1).mSolid = Color.parseColor("#FFFFB000")
        // Opens the order list and finishes this screen, so pressing back does not return to it.
        findViewById<ShapeTextView>(R.id.mSTVTop1).setOnClickListener {
            startActivity<OrderActivity>()
            finish()
        }
        findViewById<ShapeTextView>(R.id.mSTVTop2).setOnClickListener {
            finish()
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        try {
            // Missing extras fall back to 0, so an intent without "type" takes the course path and
            // requests id 0.
            type = intent.getIntExtra("type", 0)
            mId = intent.getIntExtra("id", 0)
            teacherId=intent.getIntExtra("teacherId",0)
        }
        catch (e:Exception){

        }
        findViewById<ImageView>(R.id.mIVReturn).setOnClickListener {
            finish()
        }
        if(type==0){
            showPaySuccess()
            mViewModel.courseView(mId)
        }else{
            showExchangeSuccess()
        }


    }

    override fun layoutId(): Int {
        return R.layout.activity_pay_success
    }

    /**
     * Both loading callbacks are left empty, so no loading indicator appears while courseView
     * runs.
     */
    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {
    }


}
