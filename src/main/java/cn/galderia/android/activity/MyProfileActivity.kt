/*
 * Shows a teacher's profile, lets the user edit it and submits it. On start it requests the
 * member's role info, and observers fill the form and the shared sendTeacherInfo request from the
 * archive that comes back. Picked images are uploaded as data URIs, and the upload results write
 * the returned avatar or QR code value into sendTeacherInfo. save() copies the edited text fields
 * into the same object and sends it to the management or the recruitment handler depending on
 * memberRoleInfo, and a successful member handle closes the screen.
 */
package cn.galderia.android.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import cn.qqtheme.framework.picker.OptionPicker

import com.lxj.androidktx.core.load
import com.lxj.androidktx.core.visible
import com.lxj.androidktx.picker.ImagePicker
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.bean.send.SendTeacherInfo
import com.garmeza.rskj.common.ext.toBase64
import com.garmeza.rskj.common.vm.HomeViewModel

import java.io.File

import kotlinx.android.synthetic.main.activity_my_profile.*

import me.hgj.jetpackmvvm.ext.parseState

class MyProfileActivity : CHaiBaseActivity<HomeViewModel>() {

    /**
     * Selects the save endpoint: only an exact match with the management role string goes to
     * teacherManagementHandle, so while it stays empty every save goes to the recruitment handler.
     */
    var memberRoleInfo = ""
    /**
     * One request object shared by the observers, the sex picker and save(); each of them
     * overwrites only its own fields, so the last writer wins.
     */
    var sendTeacherInfo = SendTeacherInfo()
    var image = ""

    override fun createObserver() {
        // Uploads finish asynchronously and only a successful result replaces the avatar, so a
        // save sent before the upload returns carries the previous avatar value.
        mViewModel.uploadResult.observe(this) {
            parseState(it, {
                sendTeacherInfo.avatar = it
            })
        }
        mViewModel.uploadPictureResult.observe(this) {
            parseState(it, {
                sendTeacherInfo.qr_code = it
            })
        }

        mViewModel.memberHandle.observe(this) {
            parseState(it, {
                finish()
            })
        }

        // Fills both the request and the form from the archive: the request takes each option's
        // value as a string, while the form shows its text, so the province, city and region are
        // sent as ids but shown as names.
        mViewModel.teacherRecruitmentArchive.observe(this) {
            parseState(it, {
                sendTeacherInfo.avatar = it.avatar
                sendTeacherInfo.nickname = it.nickname
                sendTeacherInfo.province_id = it.archive.province_id.value.toString()
                sendTeacherInfo.city_id = it.archive.city_id.value.toString()
                sendTeacherInfo.region_id = it.archive.region_id.value.toString()
                sendTeacherInfo.address = it.archive.address.toString()
                sendTeacherInfo.id_card_no = it.archive.id_card_no.toString()
                sendTeacherInfo.weixin = it.archive.weixin.toString()
                sendTeacherInfo.qr_code = it.qr_code.toString()
                sendTeacherInfo.sex = it.archive.sex.value.toString()
                mIVHeader.load(it.avatar)
                // An empty QR code shows the not-uploaded label and leaves the QR card as it is.
                if (it.qr_code.isEmpty()) {
                    editText9.text = "未上传"
                } else {
                    mCVqr_code.visible()
                    qr_code.load(it.qr_code)
                }
                editText2.setText(it.nickname)
                editText3.text = it.archive.sex.text
                editText4.setText(it.archive.id_card_no)
                editText5.text = it.username.toString()
                editText6.text = it.archive.province_id.text + " " + it.archive.city_id.text + " " + it.archive.region_id.text
                editText7.setText(it.archive.address.toString())
                editText8.text = it.archive.weixin
            })
        }

        mViewModel.teacherManagementArchive.observe(this, MyProfileActivityTeacherManagementArchiveObserver(this))

        mViewModel.teacherRecruitmentHandle.observe(this, MyProfileActivityTeacherRecruitmentHandleObserver(this))

        mViewModel.teacherManagementHandle.observe(this, MyProfileActivityTeacherManagementHandleObserver(this))

        mViewModel.memberRoleInfo.observe(this, MyProfileActivityMemberRoleInfoObserver(this))
    }

    override fun dismissLoading() {
    }

    override fun layoutId(): Int = cn.galderia.android.R.layout.activity_my_profile

    override fun showLoading(message: String) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        mTVTitle.text = "我的资料"
        mTVRight.text = "保存"
        mTVRight.visible()
        mTVRight.setOnClickListener {
            save()
        }
        mIVReturn.setOnClickListener {
            finish()
        }
        // Request code 10003 picks the QR code image, 10002 the avatar
        mIVUpQrCode.setOnClickListener {
            ImagePicker.startPicker(this, 10003)
        }
        editText3.setOnClickListener {
            onOptionPicker()
        }
        editText6.setOnClickListener(MyProfileActivityAddressClickListener(this))
        mIVHeader.setOnClickListener {
            ImagePicker.startPicker(this, 10002)
        }
        // Starts the role lookup that the memberRoleInfo observer handles.
        mViewModel.memberRoleInfo()
    }

    private fun onOptionPicker() {
        val picker = OptionPicker(this, arrayOf("男", "女", "保密"))
        picker.setCanceledOnTouchOutside(false)
        picker.setDividerRatio(1f)
        picker.setShadowColor(Color.WHITE, 1)
        picker.setSelectedIndex(0)
        picker.setCycleDisable(true)
        picker.setTextSize(16)
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {
            override fun onOptionPicked(index: Int, item: String) {
                // The sex code is one-based, so picking the second option (index 1) sends "2".
                sendTeacherInfo.sex = (index + 1).toString()
                editText3.text = item
            }
        })
        picker.show()
    }

    private fun save() {
        sendTeacherInfo.nickname = editText2.text.toString()
        sendTeacherInfo.id_card_no = editText4.text.toString()
        sendTeacherInfo.address = editText7.text.toString()
        // Only these three text fields are read back here; sex, address region and images were
        // already written when they were picked or uploaded.
        if (memberRoleInfo == "管理老师") {
            mViewModel.teacherManagementHandle(sendTeacherInfo)
        } else {
            mViewModel.teacherRecruitmentHandle(sendTeacherInfo)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first picked path is used, and a result with no paths does nothing.
        if (ImagePicker.fetchResult(data).size > 0) {
            image = ImagePicker.fetchResult(data)[0]
            val file = File(image)
            val filename = file.name
            // For "a.png" the dot is at 1, so index is 2 and type is "png"; a name without a dot
            // gives index 0 and the whole name as the type.
            val index = filename.lastIndexOf(".") + 1
            val type = filename.substring(index)
            // Upload the picked image as a base64 data URI
            if (requestCode == 10002) {
                mViewModel.avatar("data:image/${type};base64,${file.toBase64()}")
                mIVHeader.load(image)
            } else {
                mViewModel.picture("data:image/${type};base64,${file.toBase64()}")
                qr_code.load(image)
            }
        }
    }
}
