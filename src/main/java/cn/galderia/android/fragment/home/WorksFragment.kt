/*
 * Shows the user's nickname, age and city, gender icon, avatar and a production count above a
 * paged works view with a tab indicator. createObserver subscribes to mineInfo and
 * memberAssetCenter on the view model and renders each successful result through parseState.
 * onResume calls memberArchive and memberAssetCenter on every resume, so the observed values are
 * requested again whenever the page returns to view.
 */
package cn.galderia.android.fragment.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer

import cn.galderia.android.R
import cn.galderia.android.activity.ContactCustomerActivity
import cn.galderia.android.databinding.FragmentHomeBinding
import cn.galderia.android.ext.bindViewPager2
import cn.galderia.android.ext.initWorks

import com.lxj.androidktx.core.load
import com.garmeza.rskj.common.base.CHaiDBBaseFragment
import com.garmeza.rskj.common.vm.HomeViewModel

import kotlinx.android.synthetic.main.fragment_works.*

import me.hgj.jetpackmvvm.ext.parseState

@SuppressLint("SetTextI18n")
class WorksFragment: CHaiDBBaseFragment<HomeViewModel, FragmentHomeBinding>(){
    override fun createObserver() {
        mViewModel.mineInfo.observe(this, Observer { resultState ->
            parseState(resultState,{
                mTVNickName.text=it.nickname
                mTVAge.text="${it.archive?.age} ${it.archive?.city_id?.text}"
                // sex value 2 shows the female icon
                if (it.archive?.sex?.value==2){
                    mIVGender.setImageResource(R.drawable.icon_mine_girl)
                }else{
                    mIVGender.setImageResource(R.drawable.icon_mine_boy)
                }
                imageView25.load(it.avatar)
            })
        })
        mViewModel.memberAssetCenter.observe(this, Observer { resultState ->
            parseState(resultState,{
                textView35.text=it?.production.toString()
            })
        })
    }
    /**
     * Left empty, so loading happens in onResume on every resume.
     */
    override fun lazyLoadData() {

    }

    override fun layoutId(): Int {
        return R.layout.fragment_works
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initUI()
    }



    private fun initUI(){
        mIVCustomer.setOnClickListener {
            val intent = Intent(this.activity, ContactCustomerActivity::class.java)
            startActivity(intent)
        }
        // The pager is filled first, then bindViewPager2 links magic_indicator to that same
        // mViewPager.
        initWorks(mViewPager,this)
        bindViewPager2(
            magic_indicator,
            mViewPager,{

            }
        )
    }

    override fun onResume() {
        super.onResume()
        mViewModel.memberArchive()
        mViewModel.memberAssetCenter()
    }

}
