package cn.galderia.android

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.galderia.android.fragment.MainFragment
import cn.galderia.server.Account
import cn.galderia.server.ApiServer
import com.garmeza.rskj.common.bean.login.Login
import com.garmeza.rskj.common.utils.CacheUtil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lxj.androidktx.adapter.SuperAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.job
import me.hgj.jetpackmvvm.base.activity.BaseVmActivity
import me.hgj.jetpackmvvm.base.fragment.BaseVmFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The host's part under Robolectric: the app's server, the main looper, and the activities the app starts.
 */
object AppHost {
    /**
     * Every test and the start command go through this one instance.
     */
    val server: ApiServer = ApiServer.shared

    /** Where the server serves the files uploaded to it. */
    val files get() = server.url.replace("/api/", "/files/")

    /** A request to the server as [member] would make it, a POST when [form] is given; answers the envelope. */
    fun api(path: String, member: Account, form: String = ""): JsonObject = with(URL(server.url + path).openConnection() as HttpURLConnection) {
        // The token comes from the server's store, so the call runs as member without the app's
        // sign-in.
        setRequestProperty("Authorization", "Bearer " + server.store.signIn(member))
        // Without a form the request stays a GET; the form is sent as given, so the caller encodes
        // it.
        if (form.isNotEmpty()) { requestMethod = "POST"; doOutput = true; outputStream.use { it.write(form.toByteArray()) } }
        // Only the body is read; an error status makes inputStream throw, and the envelope's
        // status is left to the caller.
        JsonParser.parseString(inputStream.reader().readText()).asJsonObject
    }

    /** Runs the main looper, its clock keeping pace, until [done] holds (network answers arrive on other threads), or fails after [timeoutMs]. */
    fun waitFor(timeoutMs: Long = 20_000, done: () -> Boolean) {
        // Bounded by real time, not the looper's clock, because answers come from other threads.
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Moves the looper clock 10 ms each round, so delayed posts fire as time passes.
            idleFor(10)
            if (done()) return
            // Checked after done(), so a condition met at the deadline still passes.
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // The sleep lets network threads make progress between rounds.
            Thread.sleep(10)
        }
    }

    /** Whether every request of [screen]'s view model (an activity's or a fragment's) has been answered, and the answer handled. */
    fun answered(screen: Any) = ((screen as? BaseVmActivity<*>)?.mViewModel ?: (screen as BaseVmFragment<*>).mViewModel)
        .viewModelScope.coroutineContext.job.children.none()

    /** Pulls [list] to refresh while the server is down for [path] (a GET), and waits for the refresh to end all the same. */
    fun refreshFails(list: View, path: String) {
        val refresh = list.parent as SmartRefreshLayout
        // Counting the GETs first tells the new, failing request from earlier ones.
        val loads = server.log.count { it == "GET $path" }
        server.outage += path
        try {
            refresh.autoRefresh(0)
            // Waits for both a new request and the refresh layout to return to None.
            waitFor { server.log.count { it == "GET $path" } > loads && refresh.state == RefreshState.None }
        } finally {
            // Restored in finally, so a timed-out wait does not leave the path down for later
            // tests.
            server.outage -= path
        }
    }

    /** Lets answers from the server arrive for [ms] of real time. */
    fun settle(ms: Long = 1_500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            // idle() runs only what is already due; unlike idleFor, it does not move the clock.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Lets posted and delayed work run, e.g. the splash screen's delay. */
    fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))

    private val launched = mutableListOf<ActivityController<*>>()
    private var application: Any? = null

    /** Shows an activity; those of an earlier test are destroyed first, so they no longer hear shared events. */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        // A different application object means a new test; the previous test's activities are torn
        // down once.
        if (application !== RuntimeEnvironment.getApplication()) {
            // An activity that already finished may refuse a lifecycle step; teardown goes on
            // regardless.
            launched.forEach { runCatching { it.pause().stop().destroy() } }
            launched.clear()
            application = RuntimeEnvironment.getApplication()
        }
        // setup() takes the activity through create, start and resume; the controller is kept for
        // teardown.
        return Robolectric.buildActivity(cls, intent ?: Intent()).setup().also { launched += it }.get()
    }

    /** Creates and shows the activity the app asked to start last, or null when it asked for none. */
    @Suppress("UNCHECKED_CAST")
    fun next(from: Activity): Activity? {
        // Takes the intent off the queue, so the next call answers the following start.
        val intent = shadowOf(from).nextStartedActivity ?: return null
        // Only explicit intents work; a start without a component fails here.
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return launch(cls, intent)
    }

    /** Waits until the app starts an activity of [cls] (passing over the others it starts), and shows it. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> awaitStart(cls: Class<T>): T {
        var intent: Intent? = null
        val passed = mutableListOf<String?>()
        runCatching {
            waitFor {
                // Each poll takes one start off the queue; starts of other classes are kept only
                // to name them in the error.
                val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                if (next?.component?.className == cls.name) intent = next else if (next != null) passed += next.component?.className
                intent != null
            }
        }.onFailure { throw IllegalStateException("${cls.simpleName} not started; started: $passed", it) }
        return launch(cls, intent)
    }

    /** Signs [phone]'s member in as the app would after its sign-in, and answers the member. */
    fun signIn(phone: String): Account {
        val account = server.store.byPhone(phone)!!
        // The phone must already be in the store; the app's cache gets a token and user info as
        // after its own sign-in.
        CacheUtil.setUser(Login(token = server.store.signIn(account), user_info = server.store.userInfo(account)))
        return account
    }

    fun toast(): String? {
        // Idles first so a toast posted to the looper has been shown.
        shadowOf(Looper.getMainLooper()).idle()
        val view = ShadowToast.getLatestToast()?.view
        fun text(v: View?): String? = (v as? TextView)?.text?.toString()
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { text(g.getChildAt(it)) } }
        // A plain-text toast gives its text directly; a custom-view toast gives the first TextView
        // found depth-first.
        return ShadowToast.getTextOfLatestToast()?.toString() ?: text(view)
    }

    /**
     * Fails when no dialog has been shown.
     */
    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Clicks the view showing exactly [text] under [root]; in a list, picks the item with that text. */
    fun clickText(root: View, text: String) {
        fun find(v: View): Boolean = when {
            // ListView items are matched by toString() of the adapter's item, not by the rendered
            // rows.
            v is ListView -> (0 until v.count).firstOrNull { v.adapter.getItem(it).toString() == text }
                ?.let { v.performItemClick(null, it, it.toLong()) } ?: false
            // Only an exact match counts; the first in depth-first order is clicked and the search
            // stops.
            v is TextView && v.text.toString() == text -> v.performClick().let { true }
            v is ViewGroup -> (0 until v.childCount).any { find(v.getChildAt(it)) }
            else -> false
        }
        check(find(root)) { "no \"$text\"" }
    }

    fun clickText(dialog: Dialog, text: String) = clickText(dialog.window!!.decorView, text)

    /** Clicks each of [texts] in turn in the dialog that shows it, once it is shown (areas, levels...). */
    fun pick(vararg texts: String) = texts.forEach { waitFor { runCatching { check(dialog().isShowing); clickText(dialog(), it) }.isSuccess } }

    /** A [width]×[height] picture of [color] in the app's cache: a PNG when [name] says so, else a JPEG. */
    fun picture(name: String, width: Int = 4, height: Int = 4, color: Int = 0) = File(RuntimeEnvironment.getApplication().cacheDir, name).apply {
        // Only a ".png" name gives PNG; any other name, with or without a suffix, gives JPEG.
        val format = if (name.endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        // The quality of 90 affects only JPEG; PNG ignores it.
        outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(format, 90, it) }
    }

    /** Answers the image picker that [activity] opened with [file]. */
    fun pickImage(activity: Activity, file: File) {
        // Fails when the activity started nothing for a result.
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The picked file comes back as a file Uri in the result's data.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** The activity's visible views: id and text of each, one a line, indented by depth. */
    fun screen(activity: Activity): String = buildString {
        appendLine("== ${activity.javaClass.name}")
        fun walk(v: View, depth: Int) {
            // A hidden view's whole subtree is skipped.
            if (v.visibility != View.VISIBLE) return
            // Only positive ids are looked up; an id with no resource entry gives null instead of
            // failing.
            val id = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
            val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
            // A view with neither id name nor text prints no line, but its children are still
            // walked one level deeper.
            if (id != null || text != null) appendLine("  ".repeat(depth) + listOfNotNull(id, text?.let { "\"$it\"" }).joinToString(" "))
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1)
        }
        // Starts at the content view, leaving out the window's decor.
        walk(activity.window.decorView.findViewById(android.R.id.content), 0)
    }

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun Fragment.text(id: Int) = requireView().text(id)

    fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    fun Fragment.visible(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

    /** The screen's list (R.id.mRecycler). */
    fun Activity.list(): RecyclerView = findViewById(R.id.mRecycler)

    fun Fragment.list(): RecyclerView = requireView().findViewById(R.id.mRecycler)

    /** The items the list shows (its SuperAdapter's). */
    @Suppress("UNCHECKED_CAST")
    fun <T> RecyclerView.items() = (adapter as SuperAdapter<T>).list

    /** The view of the item at [position], scrolled to and laid out. */
    fun RecyclerView.item(position: Int): View {
        scrollToPosition(position)
        // Scrolling lays the holder out on a later pass, hence the wait.
        waitFor { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Clicks the item at [position] once the list shows it. */
    fun RecyclerView.clickItem(position: Int) = item(position).performClick()

    /** The main screen's tabs. */
    val MainActivity.tabs get() = supportFragmentManager.fragments[0].childFragmentManager.fragments[0] as MainFragment

    /** Clicks [menuId] in the main screen's tab bar, and answers the tab [index] once it is resumed. */
    fun Fragment.tab(menuId: Int, index: Int): Fragment = click(menuId).let { page(index) }

    /** The page [index] of the fragment's ViewPager2 (the main screen's tabs, a tab's pages) once it is resumed. */
    fun Fragment.page(index: Int) = childFragmentManager.page(index)

    /** Turns the screen's ViewPager2 (R.id.mViewPager) to page [index], and answers the page once it is resumed. */
    fun FragmentActivity.page(index: Int): Fragment {
        // Setting currentItem does not resume the page at once; the lookup below waits for it.
        findViewById<ViewPager2>(R.id.mViewPager).currentItem = index
        return supportFragmentManager.page(index)
    }

    private fun FragmentManager.page(index: Int): Fragment {
        // ViewPager2's FragmentStateAdapter tags pages "f" plus the item id, which by default is
        // the position.
        waitFor { findFragmentByTag("f$index")?.isResumed == true }
        return findFragmentByTag("f$index")!!
    }
}
