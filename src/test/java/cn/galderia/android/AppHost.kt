package cn.galderia.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.galderia.server.ApiServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The host's part under Robolectric: the app's server, the main looper, and the activities the app starts.
 */
object AppHost {
    val server: ApiServer = ApiServer.shared

    /** Runs the main looper until [done] holds (network answers arrive on other threads), or fails after [timeoutMs]. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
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

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent()).setup().get()

    /** Creates and shows the activity the app asked to start last, or null when it asked for none. */
    @Suppress("UNCHECKED_CAST")
    fun next(from: Activity): Activity? {
        val intent = shadowOf(from).nextStartedActivity ?: return null
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return launch(cls, intent)
    }

    /** Waits until the app starts an activity, and shows it. */
    fun awaitNext(from: Activity): Activity {
        var started: Activity? = null
        waitFor { next(from)?.also { started = it } != null }
        return started!!
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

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
}
