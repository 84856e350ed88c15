/*
 * Shows a member's profile page. The page has a header with nickname, age, city, a gender icon and
 * the avatar, two tabbed fragment pages, and follow buttons when the profile belongs to someone
 * else. initView reads the member id from the intent and chooses which view model requests to
 * send, while createObserver writes each LiveData result into the header and the follow buttons.
 * Tapping follow calls memberAttentionHandle, and any emission of that result triggers a fresh
 * memberAttentionStatus request.
 */
package cn.galderia.android.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Observer
import cn.galderia.android.R
import cn.galderia.android.ext.initMagicIndicator
import cn.galderia.android.ext.initViewPager2
import cn.galderia.android.fragment.OtherHomeFragment
import com.lxj.androidktx.core.dp2px
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.load
import com.lxj.androidktx.core.visible
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.utils.CacheUtil
import com.garmeza.rskj.common.vm.HomeViewModel
import kotlinx.android.synthetic.main.activity_other_home.*
import me.hgj.jetpackmvvm.ext.parseState

class OtherHomeActivity : CHaiBaseActivity<HomeViewModel>() {

    /**
     * Stays 0 when the intent carries no "oid" extra, and 0 is handled the same as the signed-in
     * user's own id.
     */
    var oid:Int=0

    override fun layoutId(): Int {
        return R.layout.activity_other_home
    }

    override fun createObserver() {
        // Fills the header for another member, reading archive fields without null checks, unlike
        // the mineInfo observer below.
        mViewModel.memberView.observe(this, Observer {
            parseState(it, {
                mTVTopNickName.text=it.nickname
                textView64.text = it.nickname
                textView65.text="${it.archive.age} ${it.archive.city_id.text}"
                // A sex value of 2 shows the girl icon, and any other value shows the boy icon.
                if (it.archive.sex.value==2){
                    mIVGender.setImageResource(R.drawable.icon_mine_girl)
                }else{
                    mIVGender.setImageResource(R.drawable.icon_mine_boy)
                }
                imageView46.load(it.avatar)
            })
        })
        mViewModel.mineInfo.observe(this, Observer {
            parseState(it, {
                textView64.text = it.nickname
                textView65.text="${it.archive?.age} ${it.archive?.city_id?.text}"
                // A null archive or sex makes the comparison false, so the boy icon is shown.
                if (it.archive?.sex?.value==2){
                    mIVGender.setImageResource(R.drawable.icon_mine_girl)
                }else{
                    mIVGender.setImageResource(R.drawable.icon_mine_boy)
                }
                imageView46.load(it.avatar)
            })
        })
        mViewModel.memberAttentionStatus.observe(this, Observer {
            parseState(it, {
                // True shows the followed label as orange text on white, and false swaps the
                // colours and shows the follow prompt, on both buttons.
                if (it){
                    mStvFollow1.text = "已关注"
                    mStvFollow1.setTextColor(Color.parseColor("#FFFF7300"))
                    mStvFollow1.setMSolid(Color.parseColor("#FFFFFFFF"))

                    mStvFollowTop.text="已关注"
                    mStvFollowTop.setTextColor(Color.parseColor("#FFFF7300"))
                    mStvFollowTop.setMSolid(Color.parseColor("#FFFFFFFF"))
                }else{
                    mStvFollow1.text = "+关注"
                    mStvFollow1.setTextColor(Color.parseColor("#FFFFFFFF"))
                    mStvFollow1.setMSolid(Color.parseColor("#FFFF7300"))

                    mStvFollowTop.text="+关注"
                    mStvFollowTop.setTextColor(Color.parseColor("#FFFFFFFF"))
                    mStvFollowTop.setMSolid(Color.parseColor("#FFFF7300"))
                }
            })
        })
        // The handle result itself is not read, and the emission only reloads the status so both
        // buttons update.
        mViewModel.memberAttentionHandle.observe(this, Observer {
            mViewModel.memberAttentionStatus(oid.toString())
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        oid=intent.getIntExtra("oid",0)
        imageView45.setOnClickListener { finish() }
        // An id of 0 or the cached user's id loads the user's own archive and hides the follow
        // buttons, and any other id loads that member plus the follow status.
        if (oid!=0){
            if(oid == CacheUtil.getUser()?.user_info?.id){
                mViewModel.memberArchive()
                mStvFollowTop.gone()
                mStvFollow1.gone()
            }else{
                mStvFollowTop.visible()
                mStvFollow1.visible()
                mViewModel.memberView(oid.toString())
                mViewModel.memberAttentionStatus(oid.toString())
            }
        }else{
            mViewModel.memberArchive()
            mStvFollowTop.gone()
            mStvFollow1.gone()
        }
        // Runs after oid is set, because both fragments are created with it.
        initUI()
        mStvFollowTop.setOnClickListener {
            mViewModel.memberAttentionHandle(oid.toString())
        }
        mStvFollow1.setOnClickListener {
            mViewModel.memberAttentionHandle(oid.toString())
        }
    }

    private fun initUI() {

        // Pages 0 and 1 follow the order of the two indicator titles.
        mViewPager.initViewPager2(
            this,
            arrayListOf(
                OtherHomeFragment.newInstance(0,oid),
                OtherHomeFragment.newInstance(1,oid)
            )
        )
        magic_indicator.initMagicIndicator(
            mViewPager,
            arrayListOf("作品", "点赞"),
            true,
            32f
        ) {
        }

        // View.setOnScrollChangeListener needs API 23, so older devices keep the top bar at its
        // layout alpha.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // Fade in the top bar as the content scrolls towards the indicator
            mCeilingLayout.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                val alpha = scrollY / magic_indicator.y
                // Alpha is scrollY divided by the indicator's y, so scrollY 150 with the indicator
                // at y 300 gives 0.5 and a top padding of half of 18dp.
                mRLTop.alpha=alpha
                mCeilingLayout.setPadding(0,(dp2px(18f)*alpha).toInt(),0,0)
            }
        }
    }

    /**
     * Both overrides are empty, so no loading indicator appears for these requests.
     */
    override fun dismissLoading() {}

    override fun showLoading(message: String) {}

}
