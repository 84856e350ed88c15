package cn.galderia.android

import android.app.Activity
import cn.galderia.android.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): starts stubs/server, launches the launcher activity under Robolectric as the host,
 * follows each activity the app starts and prints every screen it reaches. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        println("server: ${AppHost.server.url}")
        var activity: Activity = AppHost.launch(SplashActivity::class.java)
        while (true) {
            // Two seconds of looper time covers delayed starts such as the splash screen's; settle
            // then lets network answers arrive.
            AppHost.idleFor(2_000)
            AppHost.settle()
            println(AppHost.screen(activity))
            // Ends when a screen starts no further activity.
            activity = AppHost.next(activity) ?: break
        }
    }
}
