/*
 * Shows one member's course sign-up so a teacher can review and confirm it. initView reads the id
 * extra and requests the member view. createObserver binds that data when courseView emits and
 * wires the submit button. It also closes the screen when teacherManagementCourseConfirm reports
 * success.
 */
package cn.galderia.android.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import cn.galderia.android.R
import com.lxj.androidktx.core.dp2px
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.load
import com.lxj.androidktx.core.sizeDrawable
import com.lxj.androidktx.util.ClipboardUtils
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.utils.CallUtil
import com.garmeza.rskj.common.vm.HomeViewModel
import kotlinx.android.synthetic.main.activity_confirmation.*
import me.hgj.jetpackmvvm.ext.parseState

class ConfirmationActivity : CHaiBaseActivity<HomeViewModel>() {
    /**
     * Sign-up id taken from the launching intent. It stays 0 when the "id" extra is absent.
     */
    var id: Int = 0

    override fun layoutId(): Int = R.layout.activity_confirmation


    override fun initView(savedInstanceState: Bundle?){
        mTVTitle.text = "报名确认"
        id=intent.getIntExtra("id",0)
        // Only starts the request. The views are filled later by the courseView observer in
        // createObserver.
        mViewModel.teacherManagementMemberView(id)
        mIVReturn.setOnClickListener {
            finish()
        }


    }



    override fun createObserver() {

        mViewModel.teacherManagementCourseConfirm.observe(this, Observer {
            parseState(it,{
                showToast("成功")
                finish()
            })
        })


        mViewModel.courseView.observe(this, Observer {
            // A null result skips all binding, so the submit button gets no listener and the views
            // keep their layout defaults.
            parseState(it,{ result ->
                if (result != null) {
                    imageView25.load(result.member.avatar)
                    mTVNickName.text = result.member.nickname
                    // Only sex value 2 gets the girl icon. Every other value, including 0 or unset
                    // codes, shows the boy icon.
                    if (result.member.archive.sex.value==2){
                        mIVGender.setImageResource(R.drawable.icon_mine_girl)
                    }else{
                        mIVGender.setImageResource(R.drawable.icon_mine_boy)
                    }
                    // Joins age and city text with a space, e.g. age 25 and city "X" gives "25 X".
                    mTVAge.text = "${result.member.archive.age} ${result.member.archive.city_id.text}"
                    // A null courseware or title still goes through the string template, so the
                    // text shows "null". The same holds for the level and semester lines below.
                    shapeTextView3.text = "${result.courseware?.title}"
                    // Only is_add value 1 shows "是". Any other value shows "否".
                    if (result.is_add.value==1){
                        shapeTextView38.text = "是"
                    }else{
                        shapeTextView38.text = "否"
                    }
                    mTVSubmit.setOnClickListener {
                        // Confirms using the record's member_id, not the id read from the intent.
                        mViewModel.teacherManagementCourseConfirm(result.member_id)
                    }
                    if (result.apply_status.value==0){
                        shapeTextView32.text = "待确认"
                        // a size of 0 keeps the check icon hidden until confirmed
                        shapeTextView32.sizeDrawable(dp2px(0f),R.drawable.icon_select_true)
                    }else{
                        // Any nonzero status counts as confirmed. It shows the 18dp check icon and
                        // hides both submit buttons.
                        shapeTextView32.text = "已确认"
                        shapeTextView32.sizeDrawable(dp2px(18f),R.drawable.icon_select_true)
                        mTVSubmit.gone()
                        mTVSubmit1.gone()
                    }
                    // Replaces the label set in the branch above with the status text from the
                    // data. The branch still decides the icon and the button visibility.
                    shapeTextView32.text = result.apply_status.text
                    shapeTextView37.text = "${result.member.asset.production}"
                    shapeTextView36.text = "${result.member.archive.weixin}"
                    shapeTextView35.text = "${result.member.username}"
                    shapeTextView34.text = "${result.level?.level}"
                    shapeTextView31.text = "${result.course?.semester?.text}"
                    shapeTextView33.text = "${result.apply_time.text}"
                    shapeTextView355.setOnClickListener {
                        // Passes the member's username to CallUtil.callPhone as the number to
                        // dial.
                        CallUtil.callPhone(this@ConfirmationActivity,"${result.member.username}")
                    }
                    shapeTextView366.setOnClickListener {
                        // Copies the member's weixin value to the clipboard, then confirms with a
                        // toast.
                        ClipboardUtils.copyText("${result.member.archive.weixin}")
                        showToast("复制成功")
                    }
                }

            })
            }
        )

    }

    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }
}
