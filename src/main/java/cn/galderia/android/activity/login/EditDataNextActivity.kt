/*
 * Collects a user's avatar, nickname, birthday, sex, skill level and region, and submits them
 * either as a new registration or as an update to an existing member. initView reads the launch
 * intent: type 0 takes the open_id, unionId and phone extras, and any other type asks the view
 * model for the member archive, which prefills the screen through the mineInfo observer. Submit
 * calls register or memberHandle depending on type. createObserver turns a successful register
 * into weixin_login, which caches the user, clears the activity stack and opens MainActivity; a
 * successful memberHandle just closes the screen.
 */
package cn.galderia.android.activity.login

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.utils.CacheUtil
import com.garmeza.rskj.common.vm.HomeViewModel
import cn.galderia.android.MainActivity
import cn.galderia.android.R
import kotlinx.android.synthetic.main.activity_edit_data_next.*
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 完善资料
 */
class EditDataNextActivity  : CHaiBaseActivity<HomeViewModel>() {
    /**
     * Skill level sent as a string on submit; 0, 1 or 2, set by the three level chips or by the
     * archive prefill.
     */
    internal var mBasics = 0//技能等级 0无基础
    /**
     * Decides both which extras initView reads and which submit call runs; it falls back to 0 when
     * the extra is absent.
     */
    internal var type = 0//登陆方式 0微信登陆
    internal var image = ""
    internal var nickname = ""
    internal var birthday = ""
    internal var sex = ""


    /**
     * Filled only when type is 0, and otherwise left empty; open_id is reused for the login after
     * registration.
     */
    internal var open_id = ""
    internal var unionId = ""
    internal var phone = ""


    /**
     * Sent as empty strings unless something writes them, such as the mine-info callback.
     */
    var province_id = ""
    var city_id = ""
    var region_id = ""
    override fun layoutId(): Int = R.layout.activity_edit_data_next

    /**
     * Loading callbacks do nothing on this screen.
     */
    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    override fun createObserver() {
        // A successful registration logs in at once with the same open_id. No failure handler is
        // passed, so errors get no reaction here.
        mViewModel.register.observe(this, Observer {
            parseState(it, {
                mViewModel.weixin_login(open_id)
            })
        })

        mViewModel.weixin_login.observe(this, Observer {
            parseState(it, {
                CacheUtil.setUser(it)
                // Clears the back stack before opening MainActivity, so Back cannot return to the
                // login screens.
                ActivityUtils.finishAllActivities()
                ActivityUtils.startActivity(MainActivity::class.java)
            })
        })

        mViewModel.memberHandle.observe(this, Observer {
            parseState(it, {
                finish()
            })
        })

        mViewModel.mineInfo.observe(this, EditDataNextActivityMineInfoObserver(this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 0)
        // getStringExtra returns null for a missing extra, and null.toString() gives the text
        // "null", which is what would then be submitted.
        image = intent.getStringExtra("image").toString()
        nickname = intent.getStringExtra("nickname").toString()
        birthday = intent.getStringExtra("birthday").toString()
        sex = intent.getStringExtra("sex").toString()

        if (type == 0) {
            open_id = intent.getStringExtra("open_id").toString()
            unionId = intent.getStringExtra("unionId").toString()
            phone = intent.getStringExtra("phone").toString()
            mEdCardId.text = phone
        } else {
            // Edit mode: the result arrives through the mineInfo observer and prefills the region,
            // card field and skill level.
            mViewModel.memberArchive()
        }

        mTVTitle.text = "编辑资料"

        mIVReturn.setOnClickListener {
            finish()
        }
        // Each chip sets mBasics and repaints all three chips, so only the chosen one has the
        // highlighted fill and white text; the mine-info callback uses the same pairs.
        mTVNoBasics.setOnClickListener {
            mBasics = 0
            mTVNoBasics.setMSolid(Color.parseColor("#FFFF7300"))
            mTVBasics1.setMSolid(Color.parseColor("#FFF5F5F6"))
            mTVBasics2.setMSolid(Color.parseColor("#FFF5F5F6"))

            mTVNoBasics.setTextColor(Color.parseColor("#FFFFFFFF"))
            mTVBasics1.setTextColor(Color.parseColor("#FFB0B6C0"))
            mTVBasics2.setTextColor(Color.parseColor("#FFB0B6C0"))
        }

        mTVBasics1.setOnClickListener {
            mBasics = 1
            mTVNoBasics.setMSolid(Color.parseColor("#FFF5F5F6"))
            mTVBasics1.setMSolid(Color.parseColor("#FFFF7300"))
            mTVBasics2.setMSolid(Color.parseColor("#FFF5F5F6"))

            mTVNoBasics.setTextColor(Color.parseColor("#FFB0B6C0"))
            mTVBasics1.setTextColor(Color.parseColor("#FFFFFFFF"))
            mTVBasics2.setTextColor(Color.parseColor("#FFB0B6C0"))
        }

        mTVBasics2.setOnClickListener {
            mBasics = 2
            mTVNoBasics.setMSolid(Color.parseColor("#FFF5F5F6"))
            mTVBasics1.setMSolid(Color.parseColor("#FFF5F5F6"))
            mTVBasics2.setMSolid(Color.parseColor("#FFFF7300"))

            mTVNoBasics.setTextColor(Color.parseColor("#FFB0B6C0"))
            mTVBasics1.setTextColor(Color.parseColor("#FFB0B6C0"))
            mTVBasics2.setTextColor(Color.parseColor("#FFFFFFFF"))
        }

        mTVSubmit.setOnClickListener {
            if (type == 0) {//微信登陆完善信息
                // Registration also sends open_id, phone and unionId, which memberHandle leaves
                // out.
                mViewModel.register(
                    open_id, phone, image, nickname, sex, birthday, mBasics.toString(),
                    province_id, city_id, region_id, (unionId)
                )
            } else {
                mViewModel.memberHandle(
                    image, nickname, sex, birthday, mBasics.toString(),
                    province_id, city_id, region_id
                )
            }
        }

        mEdCity.setOnClickListener(EditDataNextActivityCityClickListener(this))
    }
}
