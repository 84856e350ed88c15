package cn.galderia.android

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import cn.galderia.server.Account
import cn.galderia.server.ApiServer
import com.garmeza.rskj.common.bean.login.Login
import com.garmeza.rskj.common.utils.CacheUtil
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
    val server: ApiServer = ApiServer.shared

    /** Runs the main looper, its clock keeping pace, until [done] holds (network answers arrive on other threads), or fails after [timeoutMs]. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            idleFor(10)
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** Lets answers from the server arrive for [ms] of real time. */
    fun settle(ms: Long = 1_500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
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
        if (application !== RuntimeEnvironment.getApplication()) {
            launched.forEach { runCatching { it.pause().stop().destroy() } }
            launched.clear()
            application = RuntimeEnvironment.getApplication()
        }
        return Robolectric.buildActivity(cls, intent ?: Intent()).setup().also { launched += it }.get()
    }

    /** Creates and shows the activity the app asked to start last, or null when it asked for none. */
    @Suppress("UNCHECKED_CAST")
    fun next(from: Activity): Activity? {
        val intent = shadowOf(from).nextStartedActivity ?: return null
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
        CacheUtil.setUser(Login(token = server.store.signIn(account), user_info = server.store.userInfo(account)))
        return account
    }

    /** Waits until the app starts an activity, and shows it. */
    fun awaitNext(from: Activity): Activity {
        var started: Activity? = null
        waitFor { next(from)?.also { started = it } != null }
        return started!!
    }

    fun toast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        val view = ShadowToast.getLatestToast()?.view
        fun text(v: View?): String? = (v as? TextView)?.text?.toString()
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { text(g.getChildAt(it)) } }
        return ShadowToast.getTextOfLatestToast()?.toString() ?: text(view)
    }

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Clicks the view showing exactly [text] under [root]; in a list, picks the item with that text. */
    fun clickText(root: View, text: String) {
        fun find(v: View): Boolean = when {
            v is ListView -> (0 until v.count).firstOrNull { v.adapter.getItem(it).toString() == text }
                ?.let { v.performItemClick(null, it, it.toLong()) } ?: false
            v is TextView && v.text.toString() == text -> v.performClick().let { true }
            v is ViewGroup -> (0 until v.childCount).any { find(v.getChildAt(it)) }
            else -> false
        }
        check(find(root)) { "no \"$text\"" }
    }

    fun clickText(dialog: Dialog, text: String) = clickText(dialog.window!!.decorView, text)

    /** The activity's visible views: id and text of each, one a line, indented by depth. */
    fun screen(activity: Activity): String = buildString {
        appendLine("== ${activity.javaClass.name}")
        fun walk(v: View, depth: Int) {
            if (v.visibility != View.VISIBLE) return
            val id = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
            val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
            if (id != null || text != null) appendLine("  ".repeat(depth) + listOfNotNull(id, text?.let { "\"$it\"" }).joinToString(" "))
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1)
        }
        walk(activity.window.decorView.findViewById(android.R.id.content), 0)
    }

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
}
