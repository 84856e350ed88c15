/*
 * Renders the member's personal page. Every onResume asks HomeViewModel for three data sets, and
 * the observers registered in createObserver write whatever arrives into the synthetic views. The
 * role result chooses whether mCL1 or mCL3 is visible. A click on mCL1 does not navigate directly:
 * it requests the recruitment status, and that observer opens one of two screens. Every other
 * click starts an activity at once, and some pass a "type" extra to tell the target which mode to
 * use.
 */
package cn.galderia.android.fragment.home

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import cn.galderia.android.R
import cn.galderia.android.activity.BecomeTeacherActivity
import cn.galderia.android.activity.ComplaintsSuggestionsActivity
import cn.galderia.android.activity.ContactCustomerActivity
import cn.galderia.android.activity.InvitationActivity
import cn.galderia.android.activity.MyProfileActivity
import cn.galderia.android.activity.MyWalletActivity
import cn.galderia.android.activity.OrderActivity
import cn.galderia.android.activity.OtherHomeActivity
import cn.galderia.android.activity.SettingActivity
import cn.galderia.android.activity.ShippingAddressActivity
import cn.galderia.android.activity.TeacherManageActivity
import cn.galderia.android.activity.login.EditDataActivity
import cn.galderia.android.databinding.FragmentHomeBinding
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.toBundle
import com.lxj.androidktx.core.visible
import com.lxj.androidktx.core.load
import com.garmeza.rskj.common.base.CHaiDBBaseFragment
import com.garmeza.rskj.common.bean.MineInfo
import com.garmeza.rskj.common.vm.HomeViewModel
import kotlinx.android.synthetic.main.fragment_mine.*
import me.hgj.jetpackmvvm.ext.parseState

class MineFragment : CHaiDBBaseFragment<HomeViewModel, FragmentHomeBinding>() {
    var mineInfo: MineInfo? = null
    override fun layoutId(): Int = R.layout.fragment_mine

    override fun lazyLoadData() {
    }

    override fun createObserver() {
        // Observers are tied to this fragment as lifecycle owner, and parseState passes only the
        // successful result to the lambda.
        mViewModel.mineInfo.observe(this, Observer { resultState ->
            parseState(resultState, { result ->
                try { //设置头像
                    mTVNickName.text = result.nickname
                    mIVHeader.load(result.avatar)
                    // A null archive leaves the gender icon and the age line as they were.
                    result.archive?.let {
                        // A sex value of exactly 2 picks the girl icon. Any other value, including
                        // a null sex, falls through to the boy icon.
                        if (it.sex?.value == 2) {
                            mIVGender.setImageResource(R.drawable.icon_mine_girl)
                        } else {
                            mIVGender.setImageResource(R.drawable.icon_mine_boy)
                        }
                        // The age and the city's display text share one line separated by a space,
                        // so age 25 with city text "A" shows "25 A".
                        mTVAge.text = "${it.age} ${it.city_id?.text}"
                    }
                }catch (e:Exception){
                }

            })
        })
        mViewModel.memberAssetCenter.observe(this, Observer { resultState ->
            parseState(resultState, { result ->
                mTVRedEnvelope.text = result?.red_envelope.toString()
                mTVLollipop.text = result?.lollipop.toString()
                mTVProduction.text = result?.production.toString()
            })
        })

        mViewModel.memberRoleInfo.observe(this, Observer { resultState ->
            parseState(resultState, { result ->
                when(result.title){
                    "学员"->{
                        showLoginEd()
                    }
                    else->{
                        showTeacher()
                    }
                }
            })
        })
        // A true result opens the teacher management screen and false opens the profile screen.
        // Every value this field emits triggers one navigation.
        mViewModel.teacherRecruitmentStatus.observe(this, Observer { resultState ->
            parseState(resultState, { result ->
                if(result){
                    startActivity(Intent(activity,TeacherManageActivity::class.java))
                }else{
                    startActivity(Intent(activity,MyProfileActivity::class.java))
                }

            })
        })
    }

    /**
     * The requests run on every resume, so the counts and the role refresh each time the user
     * comes back from a screen launched here.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.memberArchive()
        mViewModel.memberAssetCenter()
        mViewModel.memberRoleInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initListener()
    }
    private fun showNoLogin() {
        mTVNickName.text = "登陆/注册"
        mTVAge.text = "登陆/注册后使用更多功能"
        mIVGender.gone()
        mCL1.gone()
    }
    fun showLoginEd() {
        // This makes the gender icon visible again, and showTeacher does not change it.
        mIVGender.visible()
        mCL1.gone()
        mCL3.visible()
    }
    fun showTeacher(){
        mCL1.visible()
        mCL3.gone()
    }

    private fun initListener() {
        mCL1.setOnClickListener {
            // This only starts a request. The screen to open is chosen later, in the
            // teacherRecruitmentStatus observer.
            mViewModel.teacherRecruitmentStatus()
        }
        mCL2.setOnClickListener {
            //吾享人才
            startActivity(Intent(activity,InvitationActivity::class.java))
        }
        mCL3.setOnClickListener {
            startActivity(Intent(activity,BecomeTeacherActivity::class.java))
        }
        mCL4.setOnClickListener {
            //我的订单
            startActivity(Intent(activity,OrderActivity::class.java))
        }
        mCL5.setOnClickListener {//收货地址
            startActivity(Intent(activity,ShippingAddressActivity::class.java))
        }
        mCL6.setOnClickListener {  //客服
            startActivity(Intent(activity,ContactCustomerActivity::class.java))
        }
        mCL7.setOnClickListener {  //投诉与建议
            startActivity(Intent(activity,ComplaintsSuggestionsActivity::class.java))
        }
        mCL8.setOnClickListener { //设置
            startActivity(Intent(activity,SettingActivity::class.java))
        }
        mEditor.setOnClickListener { //编辑资料
            startActivity(Intent(activity,EditDataActivity::class.java).apply { putExtras(arrayOf<Pair<String, Any?>>("type" to 1).toBundle()!!) })
        }
        mRedEnvelope.setOnClickListener { //红包
            // The red envelope and lollipop entries open the same wallet screen and differ only in
            // type, 0 here and 1 below.
            startActivity(Intent(activity,MyWalletActivity::class.java).apply { putExtras(arrayOf<Pair<String, Any?>>("type" to 0).toBundle()!!) })
        }
        mLollopop.setOnClickListener {  //棒棒糖
            startActivity(Intent(activity,MyWalletActivity::class.java).apply { putExtras(arrayOf<Pair<String, Any?>>("type" to 1).toBundle()!!) })
        }
        mWorks.setOnClickListener {       //作品
            startActivity(Intent(activity,OtherHomeActivity::class.java))
        }
    }
}
