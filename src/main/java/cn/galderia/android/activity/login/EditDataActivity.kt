/*
 * Collects a child's profile (avatar, nickname, birthday and sex) and passes it on to
 * EditDataNextActivity. With the intent extra type 0, the form is prefilled from values carried in
 * the intent. With type 1, memberArchive is requested and the mineInfo observer fills the form. A
 * picked image is sent as a base64 data URI through avatar, and the uploadResult observer then
 * stores the returned value in image. The Next button validates the fields and forwards them,
 * together with the login identifiers, as extras.
 */
package cn.galderia.android.activity.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import cn.qqtheme.framework.picker.DatePicker
import cn.galderia.android.R

import com.lxj.androidktx.core.dp2px
import com.lxj.androidktx.core.load
import com.lxj.androidktx.core.startActivity
import com.lxj.androidktx.picker.ImagePicker
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.ext.toBase64
import com.garmeza.rskj.common.vm.HomeViewModel

import java.io.File

import kotlinx.android.synthetic.main.activity_edit_data.*
import me.hgj.jetpackmvvm.ext.parseState

class EditDataActivity : CHaiBaseActivity<HomeViewModel>() {
    /**
     * Selects the setup path in initView, is forwarded unchanged to the next screen, and decides
     * whether Next also closes this one.
     */
    private var type = 0;
    /**
     * Holds the avatar from the intent, the archive or the upload result; while it is empty, Next
     * is blocked.
     */
    var image: String = ""
    /**
     * "1" means boy and "2" means girl, matching the two buttons; "1" is sent unless a button or
     * the archive changes it.
     */
    var sex: String = "1"
    private var open_id: String = ""
    private var unionId: String = ""
    private var mName: String = ""
    private var phone = ""
    override fun layoutId(): Int {
        return R.layout.activity_edit_data
    }

    override fun createObserver() {
        mViewModel.uploadResult.observe(this) {
            parseState(it, {
                image = it
            })
        }
        mViewModel.mineInfo.observe(this) {
            parseState(it, {
                mIVHeader.load(it.avatar)
                image = it.avatar
                mEDNickName.setText(it.nickname)
                mEDBirthday.text = it.archive?.birthday
                // Any other archive value, including a missing archive or sex, selects girl.
                if (it.archive?.sex?.value == 1) {
                    sex = "1"
                    mTVBoy.setMSolid(Color.parseColor("#FFFF7300"))
                    mTVBoy.setTextColor(Color.parseColor("#FFFFFFFF"))
                    mTVGirl.setMSolid(Color.parseColor("#FFE7EAEE"))
                    mTVGirl.setTextColor(Color.parseColor("#FF333333"))
                } else {
                    sex = "2"
                    mTVBoy.setMSolid(Color.parseColor("#FFE7EAEE"))
                    mTVBoy.setTextColor(Color.parseColor("#FF333333"))
                    mTVGirl.setMSolid(Color.parseColor("#FFFF7300"))
                    mTVGirl.setTextColor(Color.parseColor("#FFFFFFFF"))
                }
            })
        }
    }

    /**
     * Both loading hooks are empty, so no loading indicator is shown on this screen.
     */
    override fun dismissLoading() {

    }

    override fun showLoading(message: String) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 0)
        when (type) {
            0 -> {
                try {
                    // getStringExtra returns null for a missing key, and toString on that null
                    // gives the text "null" rather than an empty string.
                    phone = intent.getStringExtra("phone").toString()
                    open_id = intent.getStringExtra("open_id").toString()
                    unionId = intent.getStringExtra("unionId").toString()
                    image = intent.getStringExtra("mIconUrl").toString()
                    mName = intent.getStringExtra("mName").toString()
                    mIVHeader.load(image)
                    mEDNickName.setText(mName)
                } catch (e: Exception) {
                }
            }
            1 -> {
                // The fields stay empty until the mineInfo observer receives the archive.
                mViewModel.memberArchive()
            }
        }
        mTVTitle.text = "编辑资料"
        mIVReturn.setOnClickListener { finish() }
        mEDBirthday.setOnClickListener {
            onYearMonthDayPicker()
        }
        mTVNext.setOnClickListener {
            var mNickName = mEDNickName.text.toString()
            var mBirthday = mEDBirthday.text.toString()

            // Checks run in order (avatar, nickname, birthday), and the first failure shows a
            // toast and stops the click.
            if (image == "") {
                showToast("请选择头像")
                return@setOnClickListener
            }
            if (mNickName.isEmpty()) {
                showToast("请输入宝宝昵称")
                return@setOnClickListener
            }
            if (mBirthday == "") {
                showToast("请选择宝宝生日")
                return@setOnClickListener
            }
            startActivity<EditDataNextActivity>(
                "type" to type,
                "image" to image,
                "nickname" to mNickName,
                "birthday" to mBirthday,
                "sex" to sex,
                "open_id" to open_id,
                "unionId" to unionId,
                "phone" to phone,
            )
            // Only in edit mode does this screen close; in type 0 it stays on the back stack
            // behind the next step.
            if (type == 1) {
                finish()
            }
        }

        mIVHeader.setOnClickListener {
            // onActivityResult never checks this request code; it acts on any result that carries
            // picked paths.
            ImagePicker.startPicker(this, 10002)
        }
        mTVBoy.setOnClickListener {
            sex = "1"
            mTVBoy.setMSolid(Color.parseColor("#FFFF7300"))
            mTVBoy.setTextColor(Color.parseColor("#FFFFFFFF"))
            mTVGirl.setMSolid(Color.parseColor("#FFE7EAEE"))
            mTVGirl.setTextColor(Color.parseColor("#FF333333"))
        }
        mTVGirl.setOnClickListener {
            sex = "2"
            mTVBoy.setMSolid(Color.parseColor("#FFE7EAEE"))
            mTVBoy.setTextColor(Color.parseColor("#FF333333"))
            mTVGirl.setMSolid(Color.parseColor("#FFFF7300"))
            mTVGirl.setTextColor(Color.parseColor("#FFFFFFFF"))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first picked path is used.
        if (ImagePicker.fetchResult(data).size > 0) {
            var path = ImagePicker.fetchResult(data)[0]
            var file = File(path)
            var filename = file.name
            // Takes the text after the last dot, so "a.jpg" gives "data:image/jpg;base64,…". With
            // no dot the index is -1, and the whole file name is used.
            var index = filename.lastIndexOf(".")
            var type = filename.substring(index + 1)
            mViewModel.avatar("data:image/${type};base64," + file.toBase64())
            // The local file is previewed at once, while image keeps its old value until
            // uploadResult delivers the new one.
            mIVHeader.load(path)
        }
    }

    /**
     * 选择年月日
     */
    private fun onYearMonthDayPicker() {
        val picker = DatePicker(this)
        picker.setCanceledOnTouchOutside(true)
        picker.setUseWeight(true)
        picker.setTopPadding(dp2px(this, 10f))
        // Dates can be picked from 1980-01-01 to 2111-01-11, and the wheels open at 2021-03-30.
        picker.setRangeEnd(2111, 1, 11)
        picker.setRangeStart(1980, 1, 1)
        picker.setSelectedItem(2021, 3, 30)
        picker.setResetWhileWheel(false)
        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            override fun onDatePicked(year: String, month: String, day: String) {
                showToast("$year" + "-$month" + "-$day")
                // The birthday is the picker's year, month and day strings joined with hyphens,
                // and it is forwarded exactly as shown.
                mEDBirthday.text = "$year" + "-$month" + "-$day"
            }
        })
        picker.setOnWheelListener(object : DatePicker.OnWheelListener {
            override fun onYearWheeled(index: Int, year: String) {
                // Each wheel handler joins the value being wheeled with the other two current
                // selections, so the title previews the full date live.
                picker.setTitleText(year + "-" + picker.selectedMonth + "-" + picker.selectedDay)
            }

            override fun onMonthWheeled(index: Int, month: String) {
                picker.setTitleText(picker.selectedYear.toString() + "-" + month + "-" + picker.selectedDay)
            }

            override fun onDayWheeled(index: Int, day: String) {
                picker.setTitleText(picker.selectedYear.toString() + "-" + picker.selectedMonth + "-" + day)
            }
        })
        picker.show()
    }
}
