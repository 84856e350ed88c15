/*
 * Shows one work's detail screen: the work is loaded by the id from the intent, its header is
 * filled in (likes, author, follow button, a duration label that plays audio), and its comments
 * are paged into a recycler. The view model's LiveData drive everything. Comments can only load
 * after productionView succeeds and stores worksList. Follow, like and comment results re-query a
 * status or reload comment page 1. The player is built in initView and released in onPause only
 * when the screen is finishing.
 */
package cn.galderia.android.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import cn.galderia.android.R
import cn.galderia.android.dialog.CommentPopup
import com.lxj.androidktx.core.bindData
import com.lxj.androidktx.core.dp2px
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.itemClick
import com.lxj.androidktx.core.load
import com.lxj.androidktx.core.sizeDrawable
import com.lxj.androidktx.core.vertical
import com.lxj.androidktx.core.visible
import com.lxj.androidktx.refresh.initRefreshLayout
import com.lxj.androidktx.refresh.setEnableRefresh
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.bean.WorksList
import com.garmeza.rskj.common.utils.CacheUtil
import com.garmeza.rskj.common.vm.HomeViewModel
import kotlinx.android.synthetic.main.activity_course.*
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import me.valmetor.recorder.ui.RecorderPopup

class CourseActivity : CHaiBaseActivity<HomeViewModel>() {
    /**
     * Built in code and not added to any layout here. It plays the URL held in the work's
     * description when the duration label is tapped.
     */
    lateinit var video_player: StandardGSYVideoPlayer
    /**
     * 0 means course detail, which requests the work by id. Any other value switches the screen to
     * review mode.
     */
    var type = 0
    var id: String = ""
    /**
     * Stays null until productionView succeeds. While it is null, getData and showCommentDialog do
     * nothing.
     */
    var worksList: WorksList? = null
    var commentPopupView: BasePopupView? = null
    /**
     * The archive owner's member id, or 0 when the archive or member_id is missing. It is used to
     * re-query follow status after a follow toggle.
     */
    var oid: Int = 0
    internal val recorderPopup: RecorderPopup by lazy(CourseActivityRecorderPopupInitializer(this))
    var approval_total: Int = 0
    /**
     * Kept locally and not refetched: each successful comment adds one, so 5 becomes "6条评论".
     */
    var comment_total: Int = 0
    override fun layoutId(): Int {
        return R.layout.activity_course
    }

    override fun createObserver() {
        mViewModel.productionView.observe(this) { state ->
            parseState(state, { worksList ->
                this@CourseActivity.worksList = worksList
                // Flags the page-1 request below as a refresh rather than a load-more.
                mIsLoadMore = false
                getData(1)
                // Follow status is asked for only when the author is someone other than the
                // current user.
                if (worksList.member!=null&&worksList.member!!.id != CacheUtil.getUserId()) {
                    mViewModel.memberAttentionStatus(worksList.member?.id.toString())
                }
                approval_total = worksList.approval_total

                mTVZanNum.setText(worksList.approval_total.toString())
                // A liked work gets the filled 16dp drawable. Otherwise the outline drawable is
                // used.
                if (worksList.is_approval) {
                    mTVZanNum.sizeDrawable(
                        dp2px(16f), R.drawable.zan
                    )
                } else {
                    mTVZanNum.sizeDrawable(
                        dp2px(16f), R.drawable.icon_zan
                    )
                }
                mIVLike.setImageResource(if (worksList.is_approval) R.drawable.icon_like_button else R.drawable.icon_like_button_un)
                // The label shows only for a positive duration, so 12 gives "12″". Tapping it sets
                // up the player with the description as the URL and the second argument true, then
                // starts playback.
                if (worksList.duration > 0) {
                    mTVReadme.visible()
                    mTVReadme.setText(worksList.duration.toString() + "″")
                    mTVReadme.setOnClickListener {
                        video_player.setUp(
                            worksList.description,
                            true, ""
                        )
                        video_player.startPlayLogic()
                    }
                } else {
                    mTVReadme.gone()
                }
                oid = worksList.archive?.member_id?:0
                // Toggling the follow uses the archive's member id, while the status check above
                // uses member.id.
                mTVFollow.setOnClickListener {
                    mViewModel.memberAttentionHandle(worksList.archive?.member_id.toString())
                }

                mImageView.load(worksList.picture)
                mTVNickName.setText(worksList.member?.nickname)

                // Age and city text are joined by a space. A missing part prints as "null".
                mTVAge.setText(worksList?.archive?.age.toString() + " " + worksList?.archive?.city_id?.text)
                // A sex value of 2 picks the girl icon. Any other value, or no archive or sex,
                // picks the boy icon.
                if (worksList.archive?.sex != null && worksList.archive!!.sex.value == 2) {
                    mIVGender.setImageResource(R.drawable.icon_mine_girl)
                } else {
                    mIVGender.setImageResource(R.drawable.icon_mine_boy)
                }
                imageView25.load(worksList.member?.avatar)
                mIVLike.setOnClickListener {
                    mViewModel.memberApprovalHandle(worksList.course_id,worksList.id)
                }
                comment_total = worksList.comment_total
                mTVCommentTotal.setText(comment_total.toString() + "条评论")
            })

        }
        mViewModel.memberAttentionStatus.observe(this, CourseActivityMemberAttentionStatusObserver(this))
        // After a follow toggle returns, follow status is re-queried for oid.
        mViewModel.memberAttentionHandle.observe(this,Observer {
            mViewModel.memberAttentionStatus(oid.toString())
        })
        mViewModel.memberApprovalHandle.observe(this, CourseActivityMemberApprovalHandleObserver(this))
        mViewModel.memberApprovalStatus.observe(this, CourseActivityMemberApprovalStatusObserver(this))
        mViewModel.audio.observe(this, CourseActivityAudioObserver(this))
        // On a successful comment, the count goes up by one, page 1 is reloaded and the popup is
        // dismissed if it is showing.
        mViewModel.memberCommentHandle.observe(this,Observer{state->
            showToast("评论成功")
            comment_total+=1
            mTVCommentTotal.setText(comment_total.toString() + "条评论")
            mIsLoadMore = false
            getData(1)
            if(commentPopupView!=null){
                if(commentPopupView?.isShow==true){
                    commentPopupView?.dismiss()
                }
            }
        })
        mViewModel.commentList.observe(this, CourseActivityCommentListObserver(this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        video_player = StandardGSYVideoPlayer(this)
        type = intent.getIntExtra("type", 0)
        // A missing extra becomes the text "null", because toString is called on a null String?.
        id = intent.getStringExtra("id").toString()
        // Review mode sets the right-hand "done" button, hides follow, shows the extra labels, and
        // does not request the work here.
        if (type == 0) {
            mTVTitle.setText("课程详情")
            mViewModel.productionView(id)
        } else {
            mTVTitle.setText("作品点评")
            mTVRight.setText("点评完成")
            mTVRight.clickNoRepeat(action = CourseActivityReviewDoneClickListener)
            mTVFollow.gone()
            mTVNper.visible()
            mTVExperienceClass.visible()
            mTVClassName.visible()
        }
        mIVReturn.setOnClickListener {
            finish()
        }
        initRecycler()
        initUI()
        // The refresh layout calls back with a page number and a load-more flag. Refresh is turned
        // off below, so only load-more triggers this.
        mNestedScrollView.initRefreshLayout { page, _, isLoadMore ->
            mIsLoadMore = isLoadMore
            getData(page)
        }
        mNestedScrollView.setEnableRefresh(false)
    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {

    }

    /**
     * A page is queried only once the work is loaded, and it is keyed by the work's id.
     */
    internal fun getData(page: Int) {
        if (worksList != null) mViewModel.commentList(
            page,
            worksList?.id
        )

    }

    private fun initUI() {
        mIVComments.clickNoRepeat {
            showCommentDialog()
        }
    }
    private fun initRecycler() {
        mRecycler.vertical()
        mRecycler.bindData(arrayListOf(),
            R.layout.item_comments,
            CourseActivityCommentItemBinder(this))
        mRecycler.itemClick(
            CourseActivityCommentItemClickListener
        )

    }

    override fun onPause() {
        super.onPause()
        // Release happens only when finishing, so an ordinary pause keeps the player.
        if (isFinishing) {
            video_player.release()
        }
    }

    private fun showCommentDialog() {
        if(worksList!=null){
            // Prevents a second popup from opening while one is already showing.
            if(commentPopupView!=null&&commentPopupView?.isShow()==true){
                return
            }
            // The popup gets the course id, the work id and the view model, and opens the soft
            // keyboard. Its callback opens the recorder popup.
            commentPopupView = XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .asCustom(
                    CommentPopup(this,worksList?.course_id.toString(),
                        worksList?.id.toString(),mViewModel){
                        recorderPopup.showPop()
                    }
                )
            commentPopupView?.show()
        }
    }
}
