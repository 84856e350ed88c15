/*
 * Tests the red-envelope and lollipop wallets. Ledger entries seeded straight into the store must
 * show up as balances and as income or spending rows. Each wallet opens a rules dialog. A
 * withdrawal either lowers the red-envelope balance or is refused when it exceeds it. Wallets are
 * opened from the Mine tab of the main screen that StoreTest.start returns, or by launching
 * MyWalletActivity directly.
 */
package cn.galderia.android.activity

import android.content.Intent
import android.widget.TextView
import cn.galderia.android.AppHost
import cn.galderia.android.AppHost.click
import cn.galderia.android.AppHost.item
import cn.galderia.android.AppHost.items
import cn.galderia.android.AppHost.list
import cn.galderia.android.AppHost.page
import cn.galderia.android.AppHost.tab
import cn.galderia.android.AppHost.text
import cn.galderia.android.AppHost.type
import cn.galderia.android.R
import cn.galderia.android.fragment.WalletFragment
import cn.galderia.server.lollipops
import cn.galderia.server.redEnvelope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalletTest {
    private val store = AppHost.server.store

    /**
     * Reads the content text of the dialog currently shown; it throws while no dialog or window is
     * there yet, which is why callers wrap it in runCatching.
     */
    private fun rule(): String = AppHost.dialog().window!!.decorView.findViewById<TextView>(R.id.mTVContent).text.toString()

    @Test
    fun walletLedgersRulesAndWithdrawalToAlipay() {
        val (me, main) = StoreTest.start("13900000611")
        // Seeds 15.00 of red envelope and lollipop entries of +30 and -20, so the lollipop wallet
        // must show 30 - 20 = 10.
        synchronized(store) {
            store.redEnvelope(me, 15.0, "邀请好友购买体验课")
            store.lollipops(me, 30, "完成单元学习")
            store.lollipops(me, -20, "兑换商品：24色水彩笔")
        }
        val mine = main.tab(R.id.menu_me, 4)
        // Each call clicks the given wallet entry and returns the newly started activity, so
        // balances are read from a fresh instance.
        fun wallet(id: Int): MyWalletActivity {
            mine.click(id)
            return AppHost.awaitStart(MyWalletActivity::class.java)
        }

        var red = wallet(R.id.mRedEnvelope)
        AppHost.waitFor { red.text(R.id.mTVNumber) == "¥15.00" }
        val income = red.page(0).list()
        assertEquals("+15.00元", income.item(0).text(R.id.tvNum))
        assertEquals("邀请好友购买体验课", income.item(0).text(R.id.tvTitle))
        // Page 1 is the outgoing ledger, which holds nothing before the withdrawal.
        val none = red.page(1) as WalletFragment
        AppHost.waitFor { none.mViewModel.walletList.value != null } // its (empty) page has come
        assertEquals(0, none.list().items<Any>().size)
        red.click(R.id.imageView30)
        AppHost.waitFor { runCatching { rule().startsWith("邀请好友购买体验课可得红包") }.getOrDefault(false) }

        red.click(R.id.mTVSubmit)
        var withdrawal = AppHost.awaitStart(WithdrawalActivity::class.java)
        assertEquals("可用余额15.00元", withdrawal.text(R.id.textView38))
        withdrawal.type(R.id.mTVNumber, "10")
        withdrawal.type(R.id.editText, "xiaohua@example.com")
        withdrawal.type(R.id.mEDName, "王小华")
        withdrawal.click(R.id.mTVSubmit)
        AppHost.waitFor { withdrawal.isFinishing }
        assertEquals("成功", AppHost.toast())
        // Withdrawing 10 of 15.00 leaves 15 - 10 = 5.00 in the store as soon as the form has
        // finished.
        assertEquals("5.00", me.asset.red_envelope)

        red = wallet(R.id.mRedEnvelope)
        AppHost.waitFor { red.text(R.id.mTVNumber) == "¥5.00" }
        val withdrawn = red.page(1).list()
        assertEquals("-10.00元", withdrawn.item(0).text(R.id.tvNum))
        // The withdrawal is listed as the newest outgoing entry, still under review.
        assertEquals("审核中", withdrawn.item(0).text(R.id.tvTag))
        red.click(R.id.mTVSubmit)
        withdrawal = AppHost.awaitStart(WithdrawalActivity::class.java)
        // A second withdrawal form comes prefilled with the account and name entered the first
        // time.
        assertEquals("xiaohua@example.com", withdrawal.text(R.id.editText))
        assertEquals("王小华", withdrawal.text(R.id.mEDName))

        val lollipops = wallet(R.id.mLollopop)
        AppHost.waitFor { lollipops.text(R.id.mTVNumber) == "10" }
        assertEquals("+30个", lollipops.page(0).list().item(0).text(R.id.tvNum))
        assertEquals("-20个", lollipops.page(1).list().item(0).text(R.id.tvNum))
        lollipops.click(R.id.imageView30)
        AppHost.waitFor { runCatching { rule().startsWith("完成一个单元的全部视频") }.getOrDefault(false) }
    }

    @Test
    fun aLedgerThatFailsToLoadStillEndsItsRefresh() {
        synchronized(store) { store.newAccount("13900000613") }
        AppHost.signIn("13900000613")
        // Launched with type 0 and read from page 0, the income list of a new, empty account; only
        // its failing refresh is under test.
        val income = AppHost.launch(MyWalletActivity::class.java, Intent().putExtra("type", 0)).page(0)
        AppHost.waitFor { AppHost.answered(income) }
        AppHost.refreshFails(income.list(), "member/money/list")
    }

    @Test
    fun aWithdrawalAboveTheBalanceIsRefused() {
        val (me, main) = StoreTest.start("13900000612")
        synchronized(store) { store.redEnvelope(me, 15.0, "邀请好友购买体验课") }
        main.tab(R.id.menu_me, 4).click(R.id.mRedEnvelope)
        val red = AppHost.awaitStart(MyWalletActivity::class.java)
        AppHost.waitFor { red.text(R.id.mTVNumber) == "¥15.00" }
        red.click(R.id.mTVSubmit)
        val withdrawal = AppHost.awaitStart(WithdrawalActivity::class.java)
        // 15.01 is one cent above the 15.00 balance.
        withdrawal.type(R.id.mTVNumber, "15.01")
        withdrawal.type(R.id.editText, "xiaohua@example.com")
        withdrawal.type(R.id.mEDName, "王小华")
        withdrawal.click(R.id.mTVSubmit)
        AppHost.waitFor { AppHost.toast() == "余额不足" && AppHost.answered(withdrawal) }
        assertFalse(withdrawal.isFinishing)
        // The refused request leaves the balance unchanged and leaves the member with a single
        // ledger entry, the seeded envelope.
        assertEquals("15.00", me.asset.red_envelope)
        assertEquals(1, store.orders.ledger.count { it.member_id == me.id })
    }
}
