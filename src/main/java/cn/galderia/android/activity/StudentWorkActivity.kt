/*
 * Shows a works screen: initView sets a fixed title, wires the back icon to finish, puts the total
 * from the view model's productionList into the count label, and adds a WorksItemFragment built
 * with 5 into the fragment container. A private helper binds a two-column list of test images
 * whose clicks open CourseActivity with type 1.
 */
package cn.galderia.android.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.galderia.android.R
import cn.galderia.android.Test
import cn.galderia.android.fragment.works.WorksItemFragment

import com.lxj.androidktx.core.add
import com.lxj.androidktx.core.bindData
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.itemClick
import com.lxj.androidktx.core.toBundle
import com.lxj.androidktx.core.vertical
import com.lxj.androidktx.core.visible
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.vm.HomeViewModel

import me.hgj.jetpackmvvm.ext.parseState

class StudentWorkActivity : CHaiBaseActivity<HomeViewModel>() {
    override fun layoutId(): Int {
        return R.layout.activity_student_work
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.mTVTitle).text = "学生作品"
        findViewById<ImageView>(R.id.mIVReturn).setOnClickListener {
            finish()
        }
        // Only a success callback is given to parseState, so the count label changes only when the
        // state parses as success.
        mViewModel.productionList.observe(this){
            parseState(it, {
                findViewById<TextView>(R.id.mTVNumber).text = it.total.toString()
            })
        }
        add(
            R.id.mFragmentContainerView,
            WorksItemFragment.newInstance(5)
        )
    }

    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.mRecycler).vertical(2)
        // Every bound item hides the like icon and like count and shows the bookmark icon,
        // whatever its data or position.
        findViewById<RecyclerView>(R.id.mRecycler).bindData(
            Test.homeTestImage,
            R.layout.item_fragment_works_item
        ) { holder, data, pos ->
            holder?.getView<View>(R.id.mIVZan)?.gone()
            holder?.getView<View>(R.id.mTVZanNum)?.gone()
            holder?.getView<View>(R.id.mIVBookmark)?.visible()
        }
        findViewById<RecyclerView>(R.id.mRecycler).itemClick<String> { data, view, pos ->
            val intent = Intent(this, CourseActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The !! throws if toBundle returns null.
            intent.putExtras(arrayOf("type" to 1).toBundle()!!)
            startActivity(intent)
        }
    }

    override fun createObserver() {

    }

    /**
     * Both loading overrides are empty, so loading calls do nothing visible here.
     */
    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }
}
