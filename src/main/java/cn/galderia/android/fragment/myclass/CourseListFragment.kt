/*
 * Shows a paged, pull-to-refresh list in one RecyclerView, where the "type" argument picks both
 * the row layout and the view-model request. Type 0 shows MyUnit1 course units; otherwise rows are
 * MineInfo students, and tapping one opens ConfirmationActivity. newInstance stores type, levelId
 * and a JSON string as arguments, and initView reads them back before building the adapter. Each
 * refresh or load-more callback records its kind in mIsLoadMore and then calls getData. The
 * LiveData observers use that flag to either append rows or replace them.
 */
package cn.galderia.android.fragment.myclass

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.galderia.android.R
import cn.galderia.android.activity.ConfirmationActivity
import com.google.gson.Gson
import com.lxj.androidktx.core.addAllData
import com.lxj.androidktx.core.bindData
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.invisible
import com.lxj.androidktx.core.itemClick
import com.lxj.androidktx.core.load
import com.lxj.androidktx.core.toBundle
import com.lxj.androidktx.core.updateData
import com.lxj.androidktx.core.vertical
import com.lxj.androidktx.refresh.finishLoadMore
import com.lxj.androidktx.refresh.finishRefresh
import com.lxj.androidktx.refresh.initRefreshLayout
import com.lxj.androidktx.widget.RoundCornerImageView
import com.garmeza.rskj.common.base.CHaiBaseFragment
import com.garmeza.rskj.common.bean.CourseData
import com.garmeza.rskj.common.bean.MineInfo
import com.garmeza.rskj.common.bean.MyUnit1
import com.garmeza.rskj.common.vm.HomeViewModel
import com.garmeza.rskj.common.widget.CircleImageView
import kotlinx.android.synthetic.main.fragment_recycler.*
import me.hgj.jetpackmvvm.ext.parseState

class CourseListFragment: CHaiBaseFragment<HomeViewModel>(){

    /**
     * Read from arguments in initView, before initRecycler, because both the adapter choice and
     * getData branch on it.
     */
    var type=0
    var levelId=0
    /**
     * Set by the refresh callback before each request; the initial getData(1) runs while it is
     * still false, so the first result replaces the empty list.
     */
    var mIsLoadMore =false

    override fun createObserver() {
        // On success, both the refresh and load-more indicators are stopped, and rows are then
        // appended or replaced. On failure, only the indicators stop, so the rows already shown
        // remain.
        mViewModel.memberCourseUnitList.observe(this,Observer{resultState ->
            parseState(resultState,{
                mRecycler.finishLoadMore()
                mRecycler.finishRefresh()
                if (mIsLoadMore){
                    mRecycler.addAllData(it)
                }else{
                    mRecycler.updateData(it)
                }
            },{
                mRecycler.finishLoadMore()
                mRecycler.finishRefresh()
            })
        })
        // Same flow as the unit list, except the student result wraps its rows in a data field.
        mViewModel.teacherManagementSquadStudent.observe(this,Observer{resultState ->
            parseState(resultState,{
                mRecycler.finishLoadMore()
                mRecycler.finishRefresh()
                if (mIsLoadMore){
                    mRecycler.addAllData(it.data)
                }else{
                    mRecycler.updateData(it.data)
                }
            },{
                mRecycler.finishLoadMore()
                mRecycler.finishRefresh()
            })
        })
    }

    /**
     * Only its id and courseware_id are used, as filters for both requests.
     */
    var data:CourseData?=null

    override fun lazyLoadData() {
    }

    override fun initView(savedInstanceState: android.os.Bundle?) {
        super.initView(savedInstanceState)
        arguments?.run {
            type=getInt("type",0)
            levelId=getInt("levelId",0)
            // If the "data" argument is absent, Gson returns null, so data stays null and getData
            // sends null ids.
            data= Gson().fromJson(getString("data"),CourseData::class.java)
        }
        initRecycler()
        // The page number comes from the refresh layout, and isLoadMore tells the observers
        // whether to append.
        mRecycler.initRefreshLayout{page, refreshLayout, isLoadMore ->
            mIsLoadMore=isLoadMore
            getData(page)
        }
        // Loads the first page straight away instead of waiting for a pull gesture.
        getData(1)
    }

    // type 0 loads the course units, type 1 loads the class's students
    private fun getData(page:Int){
        if(type==0){
            mViewModel.memberCourseUnitList(page,
                data?.id,data?.courseware_id,levelId)
        }else if(type==1){
            mViewModel.teacherManagementSquadStudent(page,data?.id,data?.courseware_id,levelId)
        }
    }
    private fun initRecycler() {
        if (type==0){
            mRecycler.vertical().bindData<MyUnit1>(ArrayList(),
                R.layout.item_course
            ){holder, s, i ->
                holder?.getView<TextView>(R.id.mTVTitle)?.text=s.title
                holder?.getView<TextView>(R.id.mTVContent)?.text=s.description
                // Shows the unlock time followed by a fixed suffix.
                holder?.getView<TextView>(R.id.mTVChenGeng)?.text="${s.wait_unlock_time}开课"
                holder?.getView<ImageView>(R.id.imageView10)?.gone()
                holder?.getView<RoundCornerImageView>(R.id.mivCover)?.load(s.picture)
            }

        }else{
            mRecycler.vertical().bindData<MineInfo>(ArrayList(),
                R.layout.item_fragment_works_item2
            ){holder, s, i ->
                holder?.getView<CircleImageView>(R.id.circleImageView)?.load(s.member?.avatar)
                holder?.getView<TextView>(R.id.mTVNickName)?.text=s.member?.nickname
                holder?.getView<TextView>(R.id.mTVUser)?.text="${s.member?.archive?.age} ${s.member?.archive?.city_id?.text}"
                // A sex value of 2 selects the girl icon; any other value, or a missing archive,
                // falls back to the boy icon.
                if (s.member?.archive?.sex?.value==2){
                    holder?.getView<ImageView>(R.id.mIvSex)?.setImageResource(R.drawable.icon_mine_girl)
                }else{
                    holder?.getView<ImageView>(R.id.mIvSex)?.setImageResource(R.drawable.icon_mine_boy)
                }
                holder?.getView<TextView>(R.id.textView37)?.invisible()
                holder?.getView<View>(R.id.imageView22)?.invisible()
                holder?.getView<TextView>(R.id.textView37)?.text="${s.member?.asset?.production}张"
                holder?.getView<TextView>(R.id.mTVTime)?.text="报名时间:${s.create_time}"
            }
            // Passes the member id under the key "id"; if the id is null, the extra is still
            // added, with a null value.
            mRecycler.itemClick { student: MineInfo, view: View, position: Int ->
                val intent = Intent(activity, ConfirmationActivity::class.java)
                intent.putExtras(arrayOf<Pair<String, Any?>>("id" to student.member?.id).toBundle()!!)
                startActivity(intent)
            }
        }
    }

    override fun layoutId(): Int =R.layout.fragment_recycler

    companion object{
        /**
         * The data string is stored as given and only parsed later in initView, so it must be a
         * JSON form of CourseData.
         */
        fun newInstance(type:Int,data:String?,levelId:Int):CourseListFragment{
            val arg= Bundle()
            val fragment= CourseListFragment()
            arg.putInt("type",type)
            arg.putInt("levelId",levelId)
            arg.putString("data",data)
            fragment.arguments=arg
            return fragment
        }
    }
}
