/*
 * Lets the user pick one complaint category and type a message, then submits both through the view
 * model. Categories are requested when the screen opens and appended to the list. Tapping an item
 * records its position and id. The submit button reads these and the text, and a successful
 * submission shows a toast and closes the screen.
 */
package cn.galderia.android.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import cn.galderia.android.R
import com.lxj.androidktx.core.addAllData
import com.lxj.androidktx.core.bindData
import com.lxj.androidktx.core.itemClick
import com.lxj.androidktx.core.vertical
import com.lxj.androidktx.widget.ShapeTextView
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.bean.ComplainCategorySelect
import com.garmeza.rskj.common.vm.HomeViewModel
import kotlinx.android.synthetic.main.activity_complaints_suggestions.*
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

/**
 * 投诉建议
 */
class ComplaintsSuggestionsActivity : CHaiBaseActivity<HomeViewModel>(){
    override fun layoutId(): Int {
        return R.layout.activity_complaints_suggestions
    }

    /**
     * Here -1 means no category is chosen yet, and submission is refused until an item is tapped.
     */
    private var mSelectPosition = -1
    /**
     * Holds the id of the tapped category. It is set together with mSelectPosition and stays empty
     * until a tap.
     */
    private var category_id = ""

    override fun initView(savedInstanceState: Bundle?) {
        mTVTitle.text = "投诉建议"
        mIVReturn.setOnClickListener { finish() }
        // The adapter must be bound here before the category results arrive, because those results
        // are added to this list.
        initRecycler()
        mEdText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length against 500, e.g. 12 characters gives "12/500". It only
                // displays the count and does not limit input.
                mTVEdTextSize.text = "${s?.length}/500"
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        mViewModel.complainCategorySelect.observe(this, Observer {
            parseState(it, { result-> mRecycler.addAllData(result) })
        })
        mViewModel.complainHandle.observe(this, Observer {
            parseState(it, {showToast("提交成功"); finish() })
        })



        mViewModel.complainCategorySelect()
        // The category check runs before the text check, so when both are missing only the
        // category prompt is shown.
        mTVSubmit.clickNoRepeat {
            val text = mEdText.text.toString()
            if(mSelectPosition == -1){
                showToast("请选择投诉类型")
                return@clickNoRepeat
            }
            if(text.isEmpty()){
                showToast("请输入投诉内容")
                return@clickNoRepeat
            }
            mViewModel.complainHandle(category_id, text)
        }
    }


    private fun initRecycler(){
        mRecycler.vertical(3)
        mRecycler.bindData(
            arrayListOf<ComplainCategorySelect>(),
            R.layout.item_complaints_suggestions){ holder, category, position ->
            val mTV1 = holder?.getView<ShapeTextView>(R.id.mTV1)
            mTV1?.text = category.title
            // The selected item gets white text on an orange fill, and every other item gets the
            // reverse.
            if(mSelectPosition == position){
                mTV1?.setTextColor(Color.WHITE)
                mTV1?.let { t -> t.setMSolid(Color.parseColor("#FFFF7300")) }
            }else{
                mTV1?.setTextColor(Color.parseColor("#FFFF7300"))
                mTV1?.let { t -> t.setMSolid(Color.WHITE) }
            }
        }
        mRecycler.itemClick<ComplainCategorySelect> { data, view, position ->
            mSelectPosition = position
            category_id = data.id
            // Refreshes the whole list so the previously selected item is also redrawn in the
            // unselected style.
            mRecycler.adapter?.notifyDataSetChanged()
        }
    }

    override fun createObserver() {

    }

    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }
}
