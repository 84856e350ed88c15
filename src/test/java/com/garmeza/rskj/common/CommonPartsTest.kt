/*
 * Exercises shared parts of the common module one at a time under Robolectric: OSS upload and
 * download against the fake server, plus a one-shot socket that cuts a download short; tar.gz
 * unpacking; the share popup and the tip dialog; load-state views; the nine-image grid; the
 * swipe-intercepting host; the picture pager's indicator; the date picker; the unicode escape
 * round trip; and the router's lost-path callback. The tests share nothing beyond the two fields,
 * which JUnit creates again for each test method.
 */
package com.garmeza.rskj.common

import android.app.Activity
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.galderia.android.AppHost
import cn.galderia.android.AppHost.clickText
import com.alibaba.android.arouter.facade.Postcard
import com.garmeza.rskj.common.bean.util.StsInfo
import com.garmeza.rskj.common.ext.byUnicode
import com.garmeza.rskj.common.ext.loadServiceInit
import com.garmeza.rskj.common.ext.loadSirAddCallback
import com.garmeza.rskj.common.ext.setups
import com.garmeza.rskj.common.ext.toUnicode
import com.garmeza.rskj.common.helper.OssService
import com.garmeza.rskj.common.router.SupNavigationCallback
import com.garmeza.rskj.common.router.routerStartActivity
import com.garmeza.rskj.common.share.ShareUtil
import com.garmeza.rskj.common.utils.CompressFileUtils
import com.garmeza.rskj.common.utils.DialogUtil
import com.garmeza.rskj.common.widget.DataChoiceView
import com.garmeza.rskj.common.widget.DynamicNineGirdView
import com.garmeza.rskj.common.widget.InterceptScrollableHost
import com.garmeza.rskj.common.widget.loadsircallback.EmptyCallback
import com.garmeza.rskj.common.widget.loadsircallback.ErrorCallback
import com.garmeza.rskj.common.widget.picture.PictureListLayout
import com.kingja.loadsir.callback.Callback
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.util.zip.GZIPOutputStream
import kotlin.concurrent.thread
import org.apache.commons.compress.archivers.tar.TarArchiveEntry
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CommonPartsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so each test gets its own freshly set-up
     * Activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun ossUploadsAFileAndDownloadsItAgain() {
        val endpoint = AppHost.server.url.removeSuffix("api/")
        val oss = OssService(app, StsInfo("id", "secret", "galderia", endpoint, "", "token", 200))
        oss.objectKey = OssService.TYPE_HEAD
        val file = File(app.cacheDir, "work.jpg").apply { writeText("drawing") }
        var url: String? = null
        // The callback receives the uploaded URLs as a list; only one file is sent, so it[0] is
        // its URL.
        oss.beginUpload(arrayListOf(file.path), { url = it[0] })
        AppHost.waitFor { url != null }
        val copy = File(app.cacheDir, "copy.jpg")
        var done = false
        // The object key is cut from the URL between "/galderia/" (the name given to StsInfo) and
        // any query string, so ".../galderia/head/x.jpg?sig" gives "head/x.jpg".
        oss.downLoadOssFile(url!!.substringAfter("/galderia/").substringBefore("?"), copy.path) { done = it }
        AppHost.waitFor { done }
        assertEquals("drawing", copy.readText())
    }

    @Test
    fun anOssDownloadCutShortEndsInFailure() {
        // Port 0 lets the system pick a free port; the backlog is 1 and only loopback is bound,
        // since a single connection is served.
        val socket = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        thread { // an object store whose answer ends before its length
            socket.accept().use { connection ->
                val request = connection.getInputStream().bufferedReader()
                // Reads the request headers up to the blank line that ends them, or up to the end
                // of the stream, before answering.
                while (!request.readLine().isNullOrEmpty()) Unit
                // The header promises 100 bytes but only 5 follow before the connection closes, so
                // the download meets the end of the stream early.
                connection.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\nx-oss-request-id: 1\r\n\r\nshort".toByteArray())
            }
        }
        val oss = OssService(app, StsInfo("id", "secret", "galderia", "http://127.0.0.1:${socket.localPort}/", "", "token", 200))
        // Nullable, so the wait can tell "no answer yet" apart from an answer of false.
        var done: Boolean? = null
        oss.downLoadOssFile("head/work.jpg", File(app.cacheDir, "cut.jpg").path) { done = it }
        AppHost.waitFor { done != null }
        assertEquals(false, done)
        socket.close()
    }

    @Test
    fun unTarGzUnpacksIntoTheFolder() {
        val archive = File(app.cacheDir, "res.tar.gz")
        // Writes the tar through gzip; use closes both streams, which writes the gzip trailer
        // before the archive is read.
        TarArchiveOutputStream(GZIPOutputStream(archive.outputStream())).use { tar ->
            val bytes = "hello".toByteArray()
            // A tar entry's size goes in its header, so it must be set before the bytes are
            // written.
            tar.putArchiveEntry(TarArchiveEntry("dir/a.txt").apply { size = bytes.size.toLong() })
            tar.write(bytes)
            tar.closeArchiveEntry()
        }
        val out = File(app.cacheDir, "out")
        // The entry path dir/a.txt is expected to be recreated under out.
        CompressFileUtils.doUnTarGz(archive, out.path)
        assertEquals("hello", File(out, "dir/a.txt").readText())
    }

    @Test
    fun sharePopupHandsTheChoiceToTheShareService() {
        // showURL is given no activity; an AppCompatActivity is set up before it is called.
        Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup()
        ShareUtil.showURL("https://www.app.example/a", "标题", "内容")
        clickText(AppHost.dialog(), "朋友圈")
        // ShareAction.last may be an earlier class's share: wait for this one
        AppHost.waitFor { (ShareAction.last?.media as? UMWeb)?.url == "https://www.app.example/a" }

        DialogUtil.showCommonTipDialog(activity, "提现规则", "满10元可提现")
        val tip = AppHost.dialog().window!!.decorView
        assertEquals("提现规则", tip.findViewById<TextView>(R.id.mTVTitle).text.toString())
        assertEquals("满10元可提现", tip.findViewById<TextView>(R.id.mTVContent).text.toString())
    }

    @Test
    fun widgetsShowTheirStatesImagesAndPickedDate() {
        // The frame holds one plain child, and that child is the view handed to loadServiceInit to
        // be covered by the state callbacks.
        val content = FrameLayout(activity).apply { addView(View(activity)) }
        activity.setContentView(content)
        // Registers an extra callback whose view comes from the sup_commonlayout_loading layout.
        loadSirAddCallback(object : Callback() {
            override fun onCreateView() = R.layout.sup_commonlayout_loading
        })
        val service = loadServiceInit(content.getChildAt(0)) {}
        service.showCallback(EmptyCallback::class.java)
        assertTrue(AppHost.screen(activity).contains("暂无数据"))
        service.showCallback(ErrorCallback::class.java)
        assertTrue(AppHost.screen(activity).contains("加载失败，点击重试"))
        service.showSuccess()
        assertTrue(!AppHost.screen(activity).contains("加载失败"))

        val grid = DynamicNineGirdView(activity)
        // Measures at exactly 300 wide; the raw 0 height spec is MeasureSpec.UNSPECIFIED with size
        // 0, so the grid chooses its own height.
        fun show(name: String) {
            grid.setups(MutableList(5) { "https://img.app.example/$name$it.jpg" })
            grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), 0)
            grid.layout(0, 0, 300, grid.measuredHeight)
        }
        show("a")
        show("b") // other images, the same bounds
        // After the second set of five, the grid still has exactly five children, each laid out
        // with a width above 0.
        assertEquals(5, grid.childCount)
        assertTrue((0 until 5).all { grid.getChildAt(it).width > 0 })

        val host = InterceptScrollableHost(activity).apply { addView(ViewPager2(activity)) }
        var intercepted = 0
        host.setInterceptConfig(1) { intercepted++ }
        // Feeds one DOWN at from and one UP at to, both at y 0 and time 0, and returns the host's
        // answer to the UP event.
        fun swipe(from: Float, to: Float) = listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_UP to to)
            .map { (action, x) -> host.onInterceptTouchEvent(MotionEvent.obtain(0, 0, action, x, 0f, 0)) }.last()
        assertFalse(swipe(100f, 400f)) // back, from page 0
        assertTrue(swipe(400f, 100f)) // on to page 1
        // Of the two swipes, the callback is expected to run exactly once.
        assertEquals(1, intercepted)

        val pictures = PictureListLayout(activity)
        pictures.addPictures(listOf("a", "b", "c"))
        // The indicator shows the 1-based position over the total, so page index 1 of 3 reads
        // "2/3".
        assertEquals("1/3", pictures.indicator!!.text.toString())
        pictures.viewPager!!.currentItem = 1
        assertEquals("2/3", pictures.indicator!!.text.toString())

        var picked = ""
        // Submitting without turning the wheels should hand back the start date in the same
        // format.
        DataChoiceView().showDataChoiceView(activity, "2000-05-06") { picked = it }
        clickText(AppHost.dialog(), app.getString(R.string.pickerview_submit))
        assertEquals("2000-05-06", picked)
    }

    @Test
    fun unicodeEscapesReadBack() {
        // The round trip covers a CJK character, an ASCII letter, a space and a digit.
        assertEquals("画a 1", "画a 1".toUnicode().byUnicode())
    }

    @Test
    fun aPathNobodyRegistersEndsInOnLost() {
        var lost: Postcard? = null
        // Any() only serves as a receiver for the extension; no route is registered for this path,
        // so the callback's onLost gets the postcard.
        Any().routerStartActivity("/nobody/here", object : SupNavigationCallback() {
            override fun onLost(postcard: Postcard?) {
                lost = postcard
            }
        })
        assertEquals("/nobody/here", lost?.path)
        assertTrue(SHARE_MEDIA.values().isNotEmpty())
    }
}
