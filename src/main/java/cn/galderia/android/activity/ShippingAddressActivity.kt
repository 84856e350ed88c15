/*
 * Lists the user's shipping addresses and lets them pick, edit, add or delete one. Each time the
 * activity resumes, it asks HomeViewModel to load the list, and the addressList observer then
 * rebinds the RecyclerView with one row per Address. Tapping a row either returns that address as
 * JSON to the caller or opens AddShippingAddressActivity to edit it, depending on the launch
 * intent's "type" extra. The submit button deletes the selected rows while isEditing is true and
 * otherwise opens the add screen; swiped rows show a delete menu handled by a separate listener.
 */
package cn.galderia.android.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import cn.galderia.android.R
import com.google.gson.Gson
import com.lxj.androidktx.adapter.SuperAdapter
import com.lxj.androidktx.adapter.SuperViewHolder
import com.lxj.androidktx.core.bindData
import com.lxj.androidktx.core.dp2px
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.load
import com.lxj.androidktx.core.startActivity
import com.lxj.androidktx.core.vertical
import com.lxj.androidktx.core.visible
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.bean.Address
import com.garmeza.rskj.common.utils.CacheUtil
import com.garmeza.rskj.common.vm.HomeViewModel
import com.garmeza.rskj.common.widget.CircleImageView
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

import kotlinx.android.synthetic.main.activity_shipping_address.*

import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class ShippingAddressActivity : CHaiBaseActivity<HomeViewModel>() {
    /**
     * Adds a single delete item to each row's right-side swipe menu, 70 dp wide and as tall as the
     * row.
     */
    private val swipeMenu: SwipeMenuCreator =
        SwipeMenuCreator { swipeLeftMenu, swipeRightMenu, viewType ->
            val width: Int = dp2px(70f)
            val deleteItem = SwipeMenuItem(this@ShippingAddressActivity)
                .setBackground(R.drawable.selector_menu1)
                .setText("删除")
                .setTextSize(15)
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            swipeRightMenu.addMenuItem(deleteItem) // 在Item右侧添加一个菜单。
        }
    var isEditing = false
    var type = 0
    var addressList: List<Address> = mutableListOf()
    override fun createObserver() {
        mViewModel.addressList.observe(this, Observer {
            parseState(it,{
                addressList = it
                // Rebinds the whole list on every successful load, so row state such as isSelect
                // comes from the freshly loaded items.
                mRecycler.bindData<Address>(it,R.layout.item_shipping_address){ holder: SuperViewHolder? , item: Address, which: Int ->
                    holder?.getView<CircleImageView>(
                        R.id.circleImageView)?.load(CacheUtil.getUser()?.user_info?.avatar)
                    holder?.getView<TextView>(
                        R.id.mTVUserName)?.text = item.name
                    // Province, city and region texts are joined to the street address with no
                    // separators, e.g. "A", "B", "C" and "12 Road" give "ABC12 Road".
                    holder?.getView<TextView>(
                        R.id.mTVAddress)?.text = "${item.province_id.text}${item.city_id.text}${item.region_id.text}${item.address}"
                    holder?.getView<TextView>(
                        R.id.mTVPhone)?.text = "${item.mobile}"
                    val mIVIcon =  holder?.getView<ImageView>(R.id.mIVIcon)
                    holder?.getView<View>(R.id.mView)?.clickNoRepeat {
                        // Reads the extra from the intent that started this activity; the local
                        // intent declared below shadows it only inside this branch. With type 1
                        // the row is serialized with Gson, returned as "data" with RESULT_OK, and
                        // the activity closes.
                        if (intent.getIntExtra("type",0) ==1){
                            val intent = Intent()
                            intent.putExtra("data",Gson().toJson(item))
                            setResult(RESULT_OK,intent)
                            finish()
                        }else{
                            startActivity<AddShippingAddressActivity>("type" to 1,"data" to Gson().toJson(item))
                        }
                    }
                    mIVIcon?.setOnClickListener {
                        startActivity<AddShippingAddressActivity>("type" to 1,"data" to Gson().toJson(item))
                    }
                    // Outside edit mode the icon is the edit image; in edit mode it reflects each
                    // item's isSelect flag.
                    if (!isEditing){
                        mIVIcon?.setImageResource(R.drawable.icon_me_editor)
                    }else{
                        if (item.isSelect){
                            mIVIcon?.setImageResource(R.drawable.icon_select_true)
                        }else{
                            mIVIcon?.setImageResource(R.drawable.icon_select_un)
                        }
                    }
                    // The default label shows only when is_default.value equals 1.
                    if (item.is_default.value == 1){
                       holder?.getView<TextView>(R.id.mTVDefault)?.visible()
                    }else{
                       holder?.getView<TextView>(R.id.mTVDefault)?.gone()
                    }

                }
            })

        })
        // A successful delete needs no handling here; the list is reloaded through the callback
        // passed to addressDelete.
        mViewModel.deleteAddress.observe(this, Observer {
            parseState(it,{})
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        mTVTitle.text = "收货地址"
        mIVReturn.setOnClickListener {
            finish()
        }
        initRecycler()
        mTVSubmit.clickNoRepeat {
            if (isEditing){
                //编辑

                var selectedCount = 0
                // The first pass counts the selected addresses so the second pass can tell which
                // delete is the last one.
                var handledCount = 0
                (mRecycler.adapter as SuperAdapter<*>).list.forEach {
                    if ((it as? Address)?.isSelect == true) selectedCount++
                }
                (mRecycler.adapter as SuperAdapter<*>).list.forEach {
                    val address = it as? Address
                    if (address != null && address.isSelect){
                        // Only the last selected delete reloads the list; e.g. with three
                        // selected, handledCount reaches selectedCount on the third, so the first
                        // two pass empty callbacks.
                        handledCount++
                        if (selectedCount == handledCount){
                            mViewModel.addressDelete(address.id){
                                onResume()
                            }
                        }else{
                            mViewModel.addressDelete(address.id){

                            }
                        }
                    }
                }
            }else{
                this.startActivity<AddShippingAddressActivity>()
            }
        }
    }

    /**
     * Reloads on every resume, so addresses added or changed in AddShippingAddressActivity appear
     * when the user comes back.
     */
    public override fun onResume() {
        super.onResume()
        mViewModel.addressList()
    }

    private fun initRecycler(){
        mRecycler.vertical()
        mRecycler?.setSwipeMenuCreator(swipeMenu);
        mRecycler?.setOnItemMenuClickListener(mMenuItemClickListener); // RecyclerView的Item的Menu点击监听

    }
    private val mMenuItemClickListener: OnItemMenuClickListener =
        ShippingAddressActivitySwipeMenuItemClickListener(this)
    override fun layoutId(): Int {
        return R.layout.activity_shipping_address
    }

    /**
     * Left empty, so this screen shows no loading indicator.
     */
    override fun dismissLoading() {

    }

    override fun showLoading(message: String) {

    }
}
