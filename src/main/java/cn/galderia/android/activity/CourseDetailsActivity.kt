/*
 * Shows a course's details for the course id passed in the intent, driving HomeViewModel requests
 * and reacting to their LiveData results. initView registers the status and addition observers,
 * sets up the header, banner and share data, then requests the course status. A successful status
 * either requests adding the course or labels the button for purchase, and in both cases then
 * requests the course view. The share icon shares a bitmap of the share layout to WeChat, once the
 * share data has loaded.
 */
package cn.galderia.android.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import cn.galderia.android.R
import cn.galderia.android.banner.adapter.ImagePicAdapter
import cn.galderia.android.banner.adapter.ImagePicViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.androidktx.core.load
import com.lxj.androidktx.core.toBitmap
import com.lxj.androidktx.core.visible
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.bean.Picture
import com.garmeza.rskj.common.share.ShareUtil
import com.garmeza.rskj.common.utils.CacheUtil
import com.garmeza.rskj.common.vm.HomeViewModel
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zhpan.bannerview.BannerViewPager
import kotlinx.android.synthetic.main.activity_course_details.*
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class CourseDetailsActivity : CHaiBaseActivity<HomeViewModel>() {
    /**
     * Read from the "id" intent extra, defaulting to 0 when absent, and passed to every course
     * request.
     */
    var id: Int = 0
    lateinit var banner: BannerViewPager<Picture, ImagePicViewHolder>

    override fun layoutId(): Int {
        return R.layout.activity_course_details
    }

    override fun initView(savedInstanceState: Bundle?) {
        id = intent.getIntExtra("id", 0)
        // Registered before courseStatus(id) is called below. A true status requests
        // courseAddition, and educationCourseView is requested either way.
        mViewModel.courseStatus.observe(this, Observer {
            parseState(it, {
                if (it) {
                    //添加课程
                    mViewModel.courseAddition(id)
                } else
                    mTVBuy.text = "立即购买"
                mViewModel.educationCourseView(id)
            })

        })
        // Only a true result changes the button. Its click then posts "course" on the "key"
        // LiveEventBus channel and closes the screen, while false leaves the purchase label.
        mViewModel.courseAddition.observe(this, Observer {
            parseState(it, {
                if (it) {
                    mTVBuy.text = "立即体验"
                    mTVBuy.clickNoRepeat {
                        LiveEventBus.get<String>("key").post("course")
                        this.finish()
                    }
                    showToast("已购买此课程，请在“我的课程")
                }

            })
        })

        mTVTitle.text = "课程详情"
        mIVRight.visible()
        initBanner()
        initShare(id.toString())
        mIVReturn.setOnClickListener {
            this.finish()
        }
        mViewModel.courseStatus(id)
        mViewModel.courseDetail.observe(this, CourseDetailsActivityCourseDetailObserver(this))
        mViewModel.getLevel.observe(this, CourseDetailsActivityGetLevelObserver(this))
    }

    private fun initBanner() {
        // Casts the layout's banner view to the Picture-typed pager before configuring it.
        banner = mBanner as BannerViewPager<Picture, ImagePicViewHolder>
        banner.setAutoPlay(true)
            .setPageMargin(0)
            .setPageStyle(8)
            .setIndicatorVisibility(View.GONE)
            .setIndicatorSlideMode(0)
            .setAdapter(ImagePicAdapter(0))
            .create()

    }

    private fun initShare(course_id: String) {
        mShareName.text = "由${CacheUtil.getUser()?.user_info?.nickname}邀请"
        mViewModel.commonShareData.observe(this, Observer {
            parseState(it, {
                imageView54.load(it.share_picture)
                imageView45.load(it.qrcode)
                // The share click is wired only after share data arrives, so the visible icon does
                // nothing until then.
                mIVRight.setOnClickListener {
                    share()
                }
            })
        })
        mViewModel.commonShareData(course_id)
    }

    internal fun share() {
        // The captured layout holds the picture and QR code loaded above.
        ShareUtil.showPicture(mLLShareBitmap.toBitmap(), SHARE_MEDIA.WEIXIN) {
            showToast("分享成功")
        }
    }

    /**
     * Left empty, so no loading indicator is shown.
     */
    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {

    }

    /**
     * Left empty because every observer is registered in initView.
     */
    override fun createObserver() {
    }

    var coursewareId = ""
    var courseId = ""
    var realPrice = ""
    var courseTitle = ""

}
