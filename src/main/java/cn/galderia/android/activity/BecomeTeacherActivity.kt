/*
 * Screen listing the three requirements for becoming a teacher and the user's progress toward
 * each. initView requests progress and target data, and three LiveData observers fill in the
 * requirement texts. They mark each requirement as achieved or not, and enable the submit button
 * once the course count meets its target. Tapping submit calls teacher(); its success handler
 * hides the first tip, shows the second and locks the button as achieved.
 */
package cn.galderia.android.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.lxj.androidktx.widget.ShapeTextView
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.vm.HomeViewModel
import cn.galderia.android.R
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

//成为老师界面
class BecomeTeacherActivity : CHaiBaseActivity<HomeViewModel>() {

    /**
     * Reset to 0 on each progress update and incremented by every showFinished call, so it counts
     * achieved badges including the submit button.
     */
    var count = 0

    override fun createObserver() {
        mViewModel.teacher.observe(this) { resultState ->
            parseState(
                resultState, {
                    findViewById<TextView>(R.id.mTVTip1).gone()
                    findViewById<TextView>(R.id.mTVTip2).visible()
                    findViewById<ShapeTextView>(R.id.mTVSubmit).text = "已达成"
                    findViewById<ShapeTextView>(R.id.mTVSubmit).setMSolid(Color.parseColor("#FFC2C9D2"))
                    // Replacing the click handler with an empty one stops further teacher()
                    // requests after success.
                    findViewById<ShapeTextView>(R.id.mTVSubmit).clickNoRepeat {
                        //...拒绝点击
                    }
                }
            )
        }
        mViewModel.targetData.observe(this) { resultState ->
           parseState(
               resultState, it@{ result ->
                   for ((index, target) in result.withIndex()) {
                       // Targets map to rows by list position: index 0 is courses, 1 is
                       // invitations and 2 is uploads. Any further entries are ignored.
                       when (index){
                           0 -> findViewById<TextView>(R.id.textView11).setText("购买" + target.value + "次系统课程")
                           1 -> findViewById<TextView>(R.id.mTVItemContent1).setText("邀请" + target.value + "人购买体验课")
                           2 -> findViewById<TextView>(R.id.mTVItemContent3).setText("上传" + target.value + "个作品")
                       }
                   }
           })
        }
        mViewModel.targetProgress.observe(this) { resultState ->
            parseState(
                resultState, it@{ result ->
                    count = 0
                    findViewById<TextView>(R.id.mTVInviteNum).setText("已邀请" + result.invitation_total + "人")
                    findViewById<TextView>(R.id.mTVUpload).setText("已上传" + result.upload_total + "个")
                    // Targets arrive as strings and are parsed here. If a value is non-numeric or
                    // null, the exception is swallowed and that badge keeps its layout state.
                    try {
                        if (result.course_total >= Integer.parseInt(result.target.course_total)) {
                            showFinished(findViewById<ShapeTextView>(R.id.mTVState1))
                        } else {
                            showUnfinished(findViewById<ShapeTextView>(R.id.mTVState1))
                        }
                    }catch (e: Exception){
                    }
                    // The invitation and upload checks share one try, so a parse failure on the
                    // invitation target also skips the upload badge.
                    try {
                        if (result.invitation_total >= Integer.parseInt(result.target.invitation_total)) {
                            showFinished(findViewById<ShapeTextView>(R.id.mTVState2))
                        } else {
                            showUnfinished(findViewById<ShapeTextView>(R.id.mTVState2))
                        }

                        if (result.upload_total >= Integer.parseInt(result.target.upload_total)) {
                            showFinished(findViewById<ShapeTextView>(R.id.mTVState3))
                        } else {
                            showUnfinished(findViewById<ShapeTextView>(R.id.mTVState3))
                        }
                    }catch (e: Exception){
                    }
                    // Submit depends only on the course target. For example, course_total 3
                    // against target "3" enables it even when the invitation or upload targets are
                    // unmet.
                    try {
                        if (result.course_total >= Integer.parseInt(result.target.course_total)) {
                            findViewById<TextView>(R.id.mTVTip1).visible()
                            findViewById<TextView>(R.id.mTVTip2).gone()
                            showFinished(findViewById<ShapeTextView>(R.id.mTVSubmit))
                            findViewById<ShapeTextView>(R.id.mTVSubmit).clickNoRepeat{
                                mViewModel.teacher()
                            }
                        } else {
                            showUnfinished(findViewById<ShapeTextView>(R.id.mTVSubmit))
                        }
                    }catch (e: Exception){
                    }
                }
            )
        }
    }

    /**
     * A grey fill marks an unmet requirement and leaves count unchanged.
     */
    private fun showUnfinished(tv: ShapeTextView) {
        tv.text = "未达成"
        tv.setMSolid(Color.parseColor("#FFC2C9D2"))
    }

    /**
     * An orange fill marks a met requirement, and count grows by one per call.
     */
    private fun showFinished(tv: ShapeTextView) {
        count++
        tv.text = "已达成"
        tv.setMSolid(Color.parseColor("#FFFF7300"))
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.mTVTitle).text = "成为老师"
        findViewById<ImageView>(R.id.mIVReturn).setOnClickListener {
            finish()
        }
        // Both requests start together; the observers registered in createObserver handle their
        // results in whichever order they arrive.
        mViewModel.targetProgress()
        mViewModel.targetData()
    }

    /**
     * The loading callbacks are empty, so this screen shows no loading indicator of its own.
     */
    override fun dismissLoading() {
    }

    override fun layoutId(): Int = R.layout.activity_become_teacher

    override fun showLoading(message: String) {
    }
}
