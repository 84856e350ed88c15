/*
 * Fills the profile screen from a successfully loaded management archive. Values are first copied
 * into host.sendTeacherInfo, so a later save sends the current data even if the user edits
 * nothing. The same values are then loaded into the avatar, QR code and text fields. Because it
 * runs after the role observer asks for this archive, these values overwrite anything that was
 * already on the form.
 */
package cn.galderia.android.activity

import android.widget.EditText
import androidx.lifecycle.Observer
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import cn.galderia.android.R
import com.lxj.androidktx.core.load
import com.lxj.androidktx.core.visible
import com.garmeza.rskj.common.bean.TeacherData
import com.garmeza.rskj.common.widget.CircleImageView
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

internal class MyProfileActivityTeacherManagementArchiveObserver(private val host: MyProfileActivity) :
    Observer<ResultState<TeacherData>> {
    override fun onChanged(it: ResultState<TeacherData>) {
        host.parseState(it, { result ->
            host.sendTeacherInfo.avatar = result.avatar
            host.sendTeacherInfo.nickname = result.nickname
            // Adding the value to "" turns it into a String, so a numeric id such as 12 becomes
            // "12" for sendTeacherInfo.
            host.sendTeacherInfo.province_id = "" + result.archive.province_id.value
            host.sendTeacherInfo.city_id = "" + result.archive.city_id.value
            host.sendTeacherInfo.region_id = "" + result.archive.region_id.value
            host.sendTeacherInfo.address = "" + result.archive.address
            host.sendTeacherInfo.id_card_no = "" + result.archive.id_card_no
            host.sendTeacherInfo.weixin = "" + result.archive.weixin
            host.sendTeacherInfo.qr_code = "" + result.qr_code
            host.sendTeacherInfo.sex = "" + result.archive.sex.value
            // The avatar URL goes both into sendTeacherInfo and into the header image.
            host.findViewById<CircleImageView>(R.id.mIVHeader).load(result.avatar)
            // When there is no QR code, the label shows a placeholder text and the QR card keeps
            // whatever visibility the layout gives it.
            if (result.qr_code.isEmpty()) host.findViewById<TextView>(R.id.editText9).text = "未上传"
            else {
                host.findViewById<CardView>(R.id.mCVqr_code).visible()
                host.findViewById<ImageView>(R.id.qr_code).load(result.qr_code)
            }
            host.findViewById<EditText>(R.id.editText2).setText(result.nickname)
            host.findViewById<TextView>(R.id.editText3).setText(result.archive.sex.text)
            host.findViewById<EditText>(R.id.editText4).setText(result.archive.id_card_no)
            host.findViewById<TextView>(R.id.editText5).setText("" + result.username)
            // Here the location names are joined with single spaces, while the address picker
            // joins them with " - ".
            host.findViewById<TextView>(R.id.editText6).setText(
                result.archive.province_id.text + " " + result.archive.city_id.text + " " + result.archive.region_id.text
            )
            host.findViewById<EditText>(R.id.editText7).setText("" + result.archive.address)
            host.findViewById<TextView>(R.id.editText8).setText(result.archive.weixin)
        })
    }
}
