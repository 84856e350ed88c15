/*
 * Drives HomeViewModel's sign-in calls against the shared ApiServer: SMS code then login with the
 * code read from the server's outbox, a wrong code, a stale token and an unknown WeChat id. Each
 * result is read from the view model's LiveData through await, and messages posted on LiveEventBus
 * under "key" are collected in events to check the logout and register notices.
 */
package com.garmeza.rskj.common.vm

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import cn.galderia.server.ApiServer
import com.garmeza.rskj.common.bean.login.Login
import com.garmeza.rskj.common.utils.CacheUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import me.hgj.jetpackmvvm.state.ResultState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeViewModelSignInTest {
    private val server = ApiServer.shared
    private val vm = HomeViewModel()
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        // Clears the cached user so each test starts signed out, and the stale token test sets its
        // own.
        CacheUtil.setUser(null)
        // observeForever needs no lifecycle; events gets only messages posted after this
        // registration.
        LiveEventBus.get<String>("key").observeForever { events += it }
    }

    /**
     * Polls until the LiveData has a value or 10 s pass, idling the main looper and sleeping 5 ms
     * each round; one last idle runs any queued main-thread work, and !! throws if nothing
     * arrived.
     */
    private fun <T> await(liveData: MutableLiveData<ResultState<T>>): ResultState<T> {
        val deadline = System.currentTimeMillis() + 10_000
        while (liveData.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return liveData.value!!
    }

    @Test
    fun smsCodeSignsInAndTheTokenIsSent() {
        vm.sms_code("13900000001")
        assertTrue(await(vm.sms_code) is ResultState.Success)
        // Uses the code the server recorded for this phone; getValue throws if no code was sent.
        vm.sms_login("13900000001", server.store.outbox.getValue("13900000001"))
        val login = (await(vm.sms_login) as ResultState.Success).data
        assertTrue(login.token.isNotEmpty())
        assertEquals("", login.user_info.avatar)

        CacheUtil.setUser(login)
        vm.memberArchive()
        // The profile's username is the phone number, as a Long.
        assertEquals(13900000001L, (await(vm.mineInfo) as ResultState.Success).data.username)
    }

    @Test
    fun wrongCodeEndsInTheServersMessage() {
        vm.sms_code("13900000002")
        await(vm.sms_code)
        vm.sms_login("13900000002", "000000")
        assertEquals("验证码错误", (await(vm.sms_login) as ResultState.Error).error.errorMsg)
    }

    @Test
    fun unknownTokenPostsLogout() {
        CacheUtil.setUser(Login(token = "stale"))
        vm.memberArchive()
        assertTrue(await(vm.mineInfo) is ResultState.Error)
        assertEquals(listOf("logout"), events)
    }

    @Test
    fun unregisteredWeChatIdentityPostsRegister() {
        vm.weixin_login("wx-unknown")
        // The error code of the failed WeChat login is checked as 9003.
        assertEquals(9003, (await(vm.weixin_login) as ResultState.Error).error.errCode)
        assertEquals(listOf("register"), events)
    }
}
