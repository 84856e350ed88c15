/*
 * Shows one goods item and lets the user buy it or exchange it for lollipops. initView reads the
 * item id, requests the goods data, wires the return and buy buttons and builds the banner. When
 * goodView succeeds, its observer stores the item, fills the text fields, banner and markdown
 * detail, and only then requests memberArchive. Because of this order, the mineInfo observer
 * always compares the user's lollipop balance against a loaded item before it enables or disables
 * the exchange button. onResume reloads the item on every resume except the first.
 */
package cn.galderia.android.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import br.tiagohm.markdownview.MarkdownView
import br.tiagohm.markdownview.css.styles.Github
import cn.galderia.android.R
import cn.galderia.android.banner.adapter.ImagePicAdapter
import cn.galderia.android.banner.adapter.ImagePicViewHolder
import com.lxj.androidktx.core.toBundle
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.bean.Good
import com.garmeza.rskj.common.bean.Picture
import com.garmeza.rskj.common.vm.HomeViewModel
import com.zhpan.bannerview.BannerViewPager
import me.hgj.jetpackmvvm.ext.parseState

class StoreDetailsActivity : CHaiBaseActivity<HomeViewModel>(){
    override fun layoutId(): Int {
        return R.layout.activity_store_details
    }

    /**
     * Taken from the "id" intent extra, defaulting to 0. It is reused for reloads and sent as the
     * "id" extra to the order screen.
     */
    var id=0
    /**
     * Null until the first successful load; both order buttons do nothing while it is null.
     */
    var good:Good? =null
    /**
     * Assigned in initBanner, which must run before the goodView success handler calls refreshData
     * on it.
     */
    lateinit var banner:BannerViewPager<Picture, ImagePicViewHolder>
    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }


    override fun createObserver() {
        mViewModel.goodView.observe(this, Observer {
            parseState(it,
                    onSuccess = { good ->
                        run {
                            this@StoreDetailsActivity.good = good
                            // Requested here, not in initView, so the member data arrives after
                            // good is set and the affordability check has a price to compare.
                            mViewModel.memberArchive()
                            findViewById<TextView>(R.id.mTVName).text = good.title
                            findViewById<TextView>(R.id.mTVDescription).text = good.description.toString()
                            findViewById<TextView>(R.id.mTVLollipopTotal).text = good.lollipop_total.toString()
                            // For example, a cash_money of 12 displays as "可使用￥12 购买".
                            findViewById<TextView>(R.id.mTVCashMoney).text = "可使用￥" + good.cash_money + " 购买"
                            findViewById<TextView>(R.id.mTVMoney).text = "￥" + good.cash_money
                            findViewById<TextView>(R.id.mTVExchangeTotal).text = "已兑换 " + good.exchange_total

                            // 没有轮播图时使用封面图
                            if (good.picture.size == 0) {
                                // An item with no gallery pictures still shows one banner page
                                // built from its cover, with zero ids and an empty last field.
                                var p = Picture(0, 0, good.cover, "")
                                banner.refreshData(arrayListOf<Picture>(p))
                            } else {
                                banner.refreshData(good.picture)
                            }
                            // Markdown is loaded only when both the detail and its content are
                            // non-null; otherwise the view keeps whatever it already shows.
                            good?.detail?.let {
                                it?.content?.let {
                                    findViewById<MarkdownView>(R.id.markdown_view)
                                            .addStyleSheet(Github())
                                    findViewById<MarkdownView>(R.id.markdown_view).loadMarkdown(it)
                                }

                            }

                        }

                    }

            )
        })
        mViewModel.mineInfo.observe(this, Observer {

            parseState(it,
                onSuccess = { mineInfo ->
                    run {
                        try {
                            // Both values go through toInt(). With a price of 30 and a balance of
                            // 50 the exchange is enabled; with 60 it is disabled. A null or
                            // non-numeric value throws and falls into the catch branch.
                            if(good?.lollipop_total!!.toInt()<= mineInfo.asset?.lollipop!!.toInt()){
                                findViewById<TextView>(R.id.mBottomTip).setText("可以兑换")
                                findViewById<LinearLayout>(R.id.mLLExchange).setBackgroundColor(Color.parseColor("#FFFF7300"))
                                findViewById<LinearLayout>(R.id.mLLExchange).setOnClickListener {
                                    good?.let {
                                        // Type 1 marks an exchange order, unlike type 2 used by
                                        // the buy button.
                                        var bunble = Pair("type",1)
                                        var bunble2 = Pair("id",id)
                                        var bunble3 = Pair("name",it.title)
                                        val intent = Intent(this, ConfirmOrderActivity::class.java)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        intent.putExtras(arrayOf<Pair<String, Any?>>(bunble,bunble2,bunble3).toBundle()!!)
                                        startActivity(intent)
                                    }

                                }
                            }else{
                                findViewById<LinearLayout>(R.id.mLLExchange).setBackgroundColor(Color.parseColor("#FFC2C9D2"))
                                // An empty listener replaces any active one set by an earlier
                                // load, so the greyed button can no longer start an order.
                                findViewById<LinearLayout>(R.id.mLLExchange).setOnClickListener {

                                }
                                findViewById<TextView>(R.id.mBottomTip).setText("抱歉，棒棒糖不足")
                            }
                            // Set only when the check completes, so the catch path leaves the
                            // balance label unchanged.
                            findViewById<TextView>(R.id.mLollipop).setText("我的棒棒糖 "+mineInfo.asset?.lollipop+"个")

                        }catch (e:Exception){
                            // A failed check falls back to the same disabled state as an
                            // insufficient balance.
                            findViewById<LinearLayout>(R.id.mLLExchange).setBackgroundColor(Color.parseColor("#FFC2C9D2"))
                            findViewById<LinearLayout>(R.id.mLLExchange).setOnClickListener {

                            }
                            findViewById<TextView>(R.id.mBottomTip).setText("抱歉，棒棒糖不足")
                        }

                    }
                }
            )
        })
    }

    override fun onResume() {
        super.onResume()
        // The first resume is skipped because initView has already requested the item. Each later
        // resume, such as returning from another screen, reloads it and so refreshes the balance
        // check.
        if(!isOne){
            mViewModel.goodsView(id)
        }
        isOne=false
    }
    private var isOne = true

    override fun initView(savedInstanceState: Bundle?) {
        // Read before the first request, because goodsView needs it.
        id = intent.getIntExtra("id", 0)
        mViewModel.goodsView(id)
        findViewById<TextView>(R.id.mTVTitle).setText("商品详情")
        findViewById<ImageView>(R.id.mIVReturn).setOnClickListener {
            finish()
        }
        // Direct purchase, sent as type 2 with the same id and title extras as the exchange
        // button.
        findViewById<LinearLayout>(R.id.mLLBuy).setOnClickListener {
            good?.let {
                var bunble = Pair("type",2)
                var bunble2 = Pair("id",id)
                var bunble3 = Pair("name",it.title)
                val intent = Intent(this, ConfirmOrderActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtras(arrayOf<Pair<String, Any?>>(bunble,bunble2,bunble3).toBundle()!!)
                startActivity(intent)
            }
        }

        initBanner()
    }


    /**
     * Autoplaying banner with no page margin and a hidden indicator. create() must come last,
     * after the adapter is set.
     */
    private fun initBanner() {
        banner = findViewById(R.id.mBanner)
        banner.setAutoPlay(true)
            .setPageMargin(0)
            .setPageStyle(8)
            .setIndicatorVisibility(View.GONE)
            .setIndicatorSlideMode(0)
            .setAdapter(ImagePicAdapter(0)).create()
    }

}
