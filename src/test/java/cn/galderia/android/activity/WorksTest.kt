/*
 * Covers the works flow. A drawing for a finished unit goes through camera, cut-out, frame,
 * brightness and a voice note, then is shared for lollipops. The tests also cover the recorder
 * popup's stop, save and failure handling, the upload and share limits, a work's detail page with
 * likes, comments and follows, and personal pages. Recordings are written by hand into the popup's
 * private file, and the store is checked afterwards. Because the store is shared, the class
 * snapshots its collections when constructed, and restore puts them back after each test.
 */
package cn.galderia.android.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.MediaRecorder
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import cn.galderia.android.AppHost
import cn.galderia.android.AppHost.click
import cn.galderia.android.AppHost.item
import cn.galderia.android.AppHost.items
import cn.galderia.android.AppHost.list
import cn.galderia.android.AppHost.page
import cn.galderia.android.AppHost.tab
import cn.galderia.android.AppHost.tabs
import cn.galderia.android.AppHost.text
import cn.galderia.android.MainActivity
import cn.galderia.android.R
import cn.galderia.android.activity.share.ShareActivity
import cn.galderia.android.activity.upload.CutOutActivity
import cn.galderia.android.activity.upload.FramedActivity
import cn.galderia.server.Production
import com.garmeza.rskj.common.bean.Comment
import com.garmeza.rskj.common.bean.MyUnit
import com.garmeza.rskj.common.bean.WorksList
import com.google.gson.Gson
import com.lxj.androidktx.widget.ShapeTextView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import java.io.File
import java.io.IOException
import me.valmetor.recorder.ui.R as RecorderR
import me.valmetor.recorder.ui.RecorderPopup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder

@RunWith(RobolectricTestRunner::class)
class WorksTest {
    private val store = AppHost.server.store

    // the server is shared by all tests: what these tests add goes again afterwards, the follows they undo come back
    private val works = store.productions.toList()
    private val accounts = store.accounts.toList()
    private val follows = store.follows.toSet()
    private val finished = store.finishedPoints.keys.toSet()
    private val ledger = store.orders.ledger.toList()
    /**
     * Lollipop counts are captured in the same order as the accounts snapshot, so index i in both
     * lists refers to the same account.
     */
    private val lollipops = store.accounts.map { it.asset.lollipop }

    @After
    fun restore() = synchronized(store) {
        store.productions.retainAll(works)
        store.accounts.retainAll(accounts)
        store.follows.run { retainAll(follows); addAll(follows) }
        store.finishedPoints.keys.retainAll(finished)
        store.orders.ledger.retainAll(ledger)
        accounts.forEachIndexed { i, a -> a.asset.lollipop = lollipops[i] }
    }

    /** The unit's page as CourseList opens it. */
    private fun videoList(course: Int, courseware: Int, level: Int, unit: Int): VideoListActivity {
        // The unit is wrapped in MyUnit and serialised with Gson into the data extra, alongside
        // the course, courseware, level and unit ids.
        val data = MyUnit(unit = store.units.first { it.id == unit }, wait_unlock_time = "1762000000")
        val intent = Intent().putExtra("course_id", course).putExtra("courseware_id", courseware).putExtra("level_id", level)
            .putExtra("unit_id", unit).putExtra("data", Gson().toJson(data))
        return AppHost.launch(VideoListActivity::class.java, intent)
    }

    /** The file the recorder records into (under Robolectric MediaRecorder writes nothing: the test puts the sound there). */
    private fun recording(popup: RecorderPopup) = RecorderPopup::class.java.getDeclaredField("file").let { it.isAccessible = true; it.get(popup) as File }

    @Test
    fun aFinishedUnitsDrawingIsFramedPublishedAndShared() {
        val me = AppHost.signIn("13800000003")
        // Points 3 and 4 are marked finished for this member before opening unit 2, whose upload
        // button the wait below expects to be active.
        store.finishedPoints[me.id to 3] = "2026-11-20"
        store.finishedPoints[me.id to 4] = "2026-11-20"
        val lollipops = me.asset.lollipop
        val list = videoList(1, 1, 11, 2)
        val upload = list.findViewById<ShapeTextView>(R.id.mTVUpload)
        // This solid colour differs from the one that uploadNeedsTheUnitFinishedAndOnlyOnce
        // expects for an unfinished unit.
        AppHost.waitFor { upload.text == "上传作品" && upload.mSolid == Color.parseColor("#FF62B900") }
        upload.performClick()

        val camera = AppHost.awaitStart(CameraActivity::class.java)
        camera.click(R.id.textView44)
        // A 60 by 80 picture in one flat colour, so any pixel shows the brightness change checked
        // later.
        AppHost.pickImage(camera, AppHost.picture("drawing.jpg", 60, 80, Color.rgb(100, 100, 100)))
        val cut = AppHost.awaitStart(CutOutActivity::class.java)
        cut.click(R.id.mTVSubmit)

        val framed = AppHost.awaitStart(FramedActivity::class.java)
        val templates = framed.list()
        // Three frame templates; item 1 is the second one, whose title is checked.
        AppHost.waitFor { templates.adapter!!.itemCount == 3 }
        templates.item(1).performClick()
        assertEquals("彩虹画框", framed.selectTemplate?.title)
        framed.click(R.id.mTVBrightness)
        // Setting progress from code does not fire onStopTrackingTouch, so the test calls the
        // listener through Robolectric's shadow to apply the brightness.
        val seekBar = framed.findViewById<SeekBar>(R.id.brightness).apply { progress = 192 }
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        val photo = (framed.findViewById<ImageView>(R.id.image).drawable as BitmapDrawable).bitmap
        // The 3.0 delta allows for rounding in the adjusted pixel.
        assertEquals(150.0, Color.red(photo.getPixel(0, 0)).toDouble(), 3.0) // grey 100 × 192/128
        framed.click(R.id.imageView7)
        val recorder = AppHost.dialog()
        recorder.findViewById<View>(RecorderR.id.iv_record_state).performClick()
        AppHost.idleFor(3_000)
        // Writes 64 bytes, 0 to 63; the stored size of 64 checked later ties the work's
        // description to this recording.
        recording(framed.recorderPopup).writeBytes(ByteArray(64) { it.toByte() })
        recorder.findViewById<View>(RecorderR.id.tv_save_record).performClick()
        AppHost.waitFor { framed.description.isNotEmpty() }
        framed.click(R.id.mTVRight)

        val share = AppHost.awaitStart(ShareActivity::class.java)
        // The new work is the last production added to the store.
        val work = store.productions.last()
        assertEquals(me.id to 2, work.member_id to work.unit_id)
        assertEquals(framed.description, work.description)
        // The work's duration is the popup's own clock value, which must be above zero after about
        // three seconds of recording.
        assertEquals(framed.recorderPopup.mCurrent, work.duration)
        assertTrue(work.duration > 0)
        assertEquals(64, store.files.getValue(work.description.substringAfterLast("/")).size)
        assertTrue(store.files.getValue(work.picture.substringAfterLast("/")).isNotEmpty())
        AppHost.waitFor { share.text(R.id.mTVShareLollipopNumber) == "获得10个棒棒糖奖励" }
        // Publishing pays 10 lollipops and sharing pays 3 more, so the balances are start + 10 and
        // then start + 13.
        assertEquals(lollipops + 10, me.asset.lollipop)
        share.click(R.id.mTVWechat)
        AppHost.waitFor { me.asset.lollipop == lollipops + 13 }
        share.click(R.id.mTVDownload)
        assertEquals("保存成功", AppHost.toast())
        // Saving to the album must insert exactly one row into the external images table, typed as
        // PNG.
        val album = shadowOf(share.application.contentResolver).insertStatements.single { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        assertEquals("image/png", album.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))

        val again = videoList(1, 1, 11, 2)
        // Reopening the unit must now show it as uploaded.
        AppHost.waitFor { again.text(R.id.mTVUpload) == "已上传" }
    }

    @Test
    fun theCameraSavesItsPictureInTheAppsOwnFolderForCutting() {
        val camera = AppHost.launch(CameraActivity::class.java)
        // Taking a picture must hand CutOutActivity a path to a file that already has content.
        camera.click(R.id.shapeTextView5)
        val cut = AppHost.awaitStart(CutOutActivity::class.java)
        assertTrue(File(cut.intent.getStringExtra("camera_path")!!).length() > 0)
    }

    /** The device's microphone: [refused] fails its prepare (no permission), [silent] its stop (no sound captured yet). */
    @Implements(MediaRecorder::class)
    class Microphone : ShadowMediaRecorder() {
        /**
         * These overrides replace MediaRecorder's prepare and stop for tests that use this shadow;
         * with both flags off they fall back to ShadowMediaRecorder's behaviour.
         */
        @Implementation
        override fun prepare() = if (refused) throw IOException("prepare failed") else super.prepare()

        @Implementation
        override fun stop() = if (silent) throw RuntimeException("stop failed") else super.stop()

        /**
         * The flags live in the companion, so they are shared by every test in the process; the
         * recorder test sets them only inside try and clears them in finally, so later tests get a
         * working microphone.
         */
        companion object {
            var refused = false
            var silent = false
        }
    }

    @Test
    @Config(shadows = [Microphone::class])
    fun theRecorderStopsWhenClosedKeepsWhatItDeliveredAndOutlivesAFailingMicrophone() {
        // The failing microphone is active only for this test, through its Config.
        AppHost.signIn("13800000003")
        val framed = AppHost.launch(FramedActivity::class.java, Intent().putExtra("camera_path", AppHost.picture("voice.jpg").path))
        val popup = framed.recorderPopup
        framed.click(R.id.imageView7)
        val recorder = AppHost.dialog()
        fun tap(id: Int) = recorder.findViewById<View>(id).performClick()
        fun text(id: Int) = recorder.findViewById<TextView>(id).text.toString()
        tap(RecorderR.id.iv_record_state)
        tap(RecorderR.id.tv_cancel)
        AppHost.idleFor(3_000)
        assertEquals(0, popup.mCurrent) // closed while recording: the recording and its clock stopped

        framed.click(R.id.imageView7)
        tap(RecorderR.id.iv_record_state)
        AppHost.idleFor(2_000)
        // Writes 16 bytes into the recording file so the save has content to hand over.
        val saved = recording(popup).apply { writeBytes(ByteArray(16)) }
        tap(RecorderR.id.tv_save_record)
        AppHost.waitFor { framed.description.isNotEmpty() }
        framed.click(R.id.imageView7)
        assertTrue(saved.exists()) // what was handed over stays when the recorder opens again

        try {
            // With stop failing, a start followed by a stop leaves no usable recording, so save
            // shows a tip instead of delivering anything.
            Microphone.silent = true
            tap(RecorderR.id.iv_record_state)
            tap(RecorderR.id.iv_record_state)
            tap(RecorderR.id.tv_save_record)
            assertEquals("请先录音", text(RecorderR.id.tv_tips))
            // With prepare failing, starting is refused and the state label returns to its idle
            // text.
            Microphone.refused = true
            tap(RecorderR.id.iv_record_state)
            assertEquals("无法录音，请检查麦克风权限" to "点击开始录音", text(RecorderR.id.tv_tips) to text(RecorderR.id.tv_state))
        } finally {
            Microphone.silent = false
            Microphone.refused = false
        }
    }

    @Test
    fun uploadNeedsTheUnitFinishedAndOnlyOnce() {
        AppHost.signIn("13800000004")
        // Unit 5 of course 2 is not finished for this member, so the button keeps the other colour
        // and its click starts nothing.
        val unfinished = videoList(2, 2, 21, 5)
        val upload = unfinished.findViewById<ShapeTextView>(R.id.mTVUpload)
        AppHost.waitFor { upload.mSolid == Color.parseColor("#FFC2C9D2") }
        upload.performClick()
        assertEquals(null, shadowOf(unfinished).nextStartedActivity)

        val me = AppHost.signIn("13800000003")
        val uploaded = videoList(1, 1, 11, 1)
        AppHost.waitFor { uploaded.text(R.id.mTVUpload) == "已上传" }
        val works = store.productions.size
        val lollipops = me.asset.lollipop
        val photo = AppHost.picture("again.jpg", 30, 40)
        // FramedActivity is launched directly for a unit that already has a work, bypassing the
        // upload button, to check that submitting is still refused.
        val framed = AppHost.launch(FramedActivity::class.java, Intent().putExtra("camera_path", photo.path))
        framed.click(R.id.mTVRight)
        AppHost.waitFor { AppHost.toast() == "本单元已上传作品" && AppHost.answered(framed) }
        assertEquals(null, shadowOf(framed).nextStartedActivity)
        // The refused upload adds neither a production nor lollipops.
        assertEquals(works to lollipops, store.productions.size to me.asset.lollipop)
    }

    @Test
    fun sharingAWorkIsRewardedOnce() {
        val me = AppHost.signIn("13800000003")
        val lollipops = me.asset.lollipop
        val share = AppHost.launch(ShareActivity::class.java, Intent().putExtra("id", 1))
        AppHost.waitFor { share.text(R.id.textView46) == "分享作品，获得3棒棒糖奖励（限1次）" }
        share.click(R.id.mTVWechat)
        val shared = share.mViewModel.memberProductionShare
        AppHost.waitFor { me.asset.lollipop == lollipops + 3 && shared.value != null }
        val first = shared.value
        share.click(R.id.mTVWechat)
        // Compared by identity because the second answer may equal the first; any new object means
        // the answer has arrived.
        AppHost.waitFor { shared.value !== first } // the second share's answer has come
        assertEquals(lollipops + 3, me.asset.lollipop)
    }

    @Test
    fun aWorksDetailShowsItsAuthorLikesAndCommentsTakesCommentsAndFollows() {
        val me = AppHost.signIn("13800000003")
        val detail = AppHost.launch(CourseActivity::class.java, Intent().putExtra("id", "3"))
        val comments = detail.list()
        // Waits for at least two comments and for the follow state, so the counts below are read
        // after both have loaded.
        AppHost.waitFor { comments.items<Comment>().size >= 2 && detail.text(R.id.mTVFollow) == "已关注" }
        assertEquals("小红", detail.text(R.id.mTVNickName))
        assertEquals("1", detail.text(R.id.mTVZanNum))
        assertEquals(R.drawable.icon_like_button, shadowOf(detail.findViewById<ImageView>(R.id.mIVLike).drawable).createdFromResId)
        val total = comments.items<Comment>().size
        assertEquals("${total}条评论", detail.text(R.id.mTVCommentTotal))

        detail.click(R.id.mIVComments)
        val popup = AppHost.dialog()
        // An empty comment is refused with a toast; the second send, with text, must add one
        // comment at the top of the list.
        popup.findViewById<View>(R.id.imageView47).performClick()
        assertEquals("请输入评论", AppHost.toast())
        popup.findViewById<EditText>(R.id.mEdText).setText("线条真流畅")
        popup.findViewById<View>(R.id.imageView47).performClick()
        AppHost.waitFor { comments.items<Comment>().size == total + 1 }
        assertEquals("线条真流畅", comments.item(0).findViewById<TextView>(R.id.tvContent).text)
        assertEquals("${total + 1}条评论", detail.text(R.id.mTVCommentTotal))

        AppHost.idleFor(1_000) // clickNoRepeat
        detail.click(R.id.mIVComments)
        // imageView26 in the comment popup opens the voice recorder.
        AppHost.dialog().findViewById<View>(R.id.imageView26).performClick()
        val recorder = AppHost.dialog()
        recorder.findViewById<View>(RecorderR.id.iv_record_state).performClick()
        AppHost.idleFor(2_000)
        recording(detail.recorderPopup).writeBytes(ByteArray(32))
        recorder.findViewById<View>(RecorderR.id.tv_save_record).performClick()
        AppHost.waitFor { comments.items<Comment>().size == total + 2 }
        val voice = comments.items<Comment>()[0]
        // The newest comment is the voice one. Its suffix value is 2, its duration matches the
        // popup's clock, and its content names the stored 32-byte file.
        assertEquals(2 to detail.recorderPopup.mCurrent, voice.suffix.value to voice.duration)
        assertEquals(32, store.files.getValue(voice.content.substringAfterLast("/")).size)
        assertEquals("${voice.duration}″", comments.item(0).findViewById<TextView>(R.id.mTVAudio).text)

        detail.click(R.id.mTVFollow)
        AppHost.waitFor { detail.text(R.id.mTVFollow) == "+关注" }
        // The infix to binds tighter than !in, so this checks the pair (me.id, 4) against the
        // follows set.
        assertTrue(me.id to 4 !in store.follows)
        detail.click(R.id.mTVFollow)
        AppHost.waitFor { detail.text(R.id.mTVFollow) == "已关注" }
    }

    @Test
    fun aNewMembersWorkPlaysItsVoiceNoteAndItsAuthorCanBeFollowed() {
        val me = AppHost.signIn("13800000003")
        val author = store.newAccount("13911110005").apply { nickname = "乐乐" } // a new member's archive id is not the member's
        val note = AppHost.files + "note.m4a"
        // The new id is the largest existing id + 1. note and 5 are the voice note path and its
        // duration, which shows as 5″.
        val work = Production(store.productions.maxOf { it.id } + 1, author.id, 1, 1, 11, 1, "https://img.app.example/works/9.jpg", note, 5)
        store.productions += work
        val detail = AppHost.launch(CourseActivity::class.java, Intent().putExtra("id", "${work.id}"))
        // "+关注" is there from the start: wait for the answer on following
        AppHost.waitFor { detail.mViewModel.memberAttentionStatus.value != null && detail.text(R.id.mTVFollow) == "+关注" }
        assertEquals("5″", detail.text(R.id.mTVReadme))
        detail.click(R.id.mTVReadme)
        // The player keeps its url in a private field, read by reflection to check that tapping
        // the readme plays the note.
        assertEquals(note, StandardGSYVideoPlayer::class.java.getDeclaredField("url").let { it.isAccessible = true; it.get(detail.video_player) })
        detail.click(R.id.mTVFollow)
        AppHost.waitFor { detail.text(R.id.mTVFollow) == "已关注" }
        assertTrue(me.id to author.id in store.follows)
    }

    @Test
    fun personalPagesShowWorksAndLikesAndOthersCanBeFollowed() {
        val me = AppHost.signIn("13800000003")
        AppHost.launch(MainActivity::class.java).tabs.tab(R.id.menu_me, 4).click(R.id.mWorks)
        val myPage = AppHost.awaitStart(OtherHomeActivity::class.java)
        AppHost.waitFor { myPage.text(R.id.textView64) == "小明" }
        assertEquals(View.GONE, myPage.findViewById<View>(R.id.mStvFollow1).visibility)
        val myWorks = myPage.page(0).list()
        AppHost.waitFor { myWorks.items<WorksList>().isNotEmpty() }
        // My works are listed with the highest id first, so the expected order is this member's
        // production ids sorted descending.
        assertEquals(store.productions.filter { it.member_id == me.id }.map { it.id }.sortedDescending(), myWorks.items<WorksList>().map { it.id })
        AppHost.clickText(myPage.window.decorView, "点赞")
        AppHost.waitFor { myPage.page(1).list().items<WorksList>().isNotEmpty() }
        // Every liked work must have an approval by this member in the store.
        assertTrue(myPage.page(1).list().items<WorksList>().all { me.id to it.id in store.approvals })

        val hers = AppHost.launch(OtherHomeActivity::class.java, Intent().putExtra("oid", 4))
        // oid 4 opens another member's page, and this member already follows that member at the
        // start.
        AppHost.waitFor { hers.text(R.id.textView64) == "小红" && hers.text(R.id.mStvFollow1) == "已关注" }
        assertEquals(R.drawable.icon_mine_girl, shadowOf(hers.findViewById<ImageView>(R.id.mIVGender).drawable).createdFromResId)
        AppHost.waitFor { hers.page(0).list().items<WorksList>().map { it.id } == listOf(3, 2) }
        hers.click(R.id.mStvFollow1)
        // Unfollowing must update both follow buttons, the one on the page and the one at the top.
        AppHost.waitFor { hers.text(R.id.mStvFollow1) == "+关注" && hers.text(R.id.mStvFollowTop) == "+关注" }
        hers.click(R.id.mStvFollow1)
        AppHost.waitFor { hers.text(R.id.mStvFollow1) == "已关注" }
        // Following again must put the pair (me.id, 4) back into the store's follows.
        assertTrue(me.id to 4 in store.follows)
    }
}
