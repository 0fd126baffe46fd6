/*
 * Drives the app's payment screens (top-up store, payment sheet, wallet, records, rewards, gift
 * dialog, chapter unlock and its stay offer, activity centre) through Robolectric against
 * LocalContentServer, then checks the server's own records instead of trusting what the screens
 * claim. Each test starts a guest or signed-in user, seeds the server store where needed, opens a
 * screen by deep link or activity, acts on it, and polls with until or awaitText because the app
 * answers asynchronously. Seeded data lives in the shared LocalContentServer.store, and purchases
 * held by UnpaidBillingClient also persist between tests, so the store is written under its lock
 * and the held purchases are cleared after every test.
 */
package app.framework.common.ui.payment

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.bookdetail.BookDetailClickListener
import app.framework.common.ui.bookdetail.BookDetailFragment
import app.framework.common.ui.download.ChapterDownloadActivity
import app.framework.common.ui.download.ChapterDownloadFragment
import app.framework.common.ui.download.ChapterDownloadItemClickListener
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.main.MainActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.standin.UnpaidBillingClient
import com.cozyread.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import host.Finger
import host.ScreenTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import stubs.server.LocalContentServer
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.rewards.epoxy.MissionDailyItem
import app.framework.common.ui.settings.account.AccountSettingActivity
import app.framework.common.ui.payment.dialog.RetainDialog
import cd.ActionResult
import cd.RestoreSku
import group.deny.platform_api.payment.model.ActionStatus
import org.robolectric.Shadows.shadowOf
import app.link.DeepLinkRouter
import app.framework.common.ui.gift.giftwall.GiftWallActivity
import app.framework.common.ui.payment.log.PaymentLogActivity
import app.framework.common.ui.payment.log.PaymentLogFragment
import androidx.recyclerview.widget.RecyclerView
import stubs.server.Order
import stubs.server.now

/** The money screens as the app opens them (me tab, deep links, detail page), against the local server. */
class MoneyScreensTest : ScreenTest() {

    /**
     * Runs after every test so a purchase held for one restore test cannot be found and consumed
     * by the next test's store queries.
     */
    @After
    fun playStoreBackToUnpaid() {
        UnpaidBillingClient.heldPurchases.clear()
    }

    /**
     * Looks up the server-side user by the id the app holds; getValue throws
     * NoSuchElementException when the server has no such user, so call it only after startAsGuest
     * or signIn.
     */
    private fun me() = LocalContentServer.store.users.getValue(RepositoryProvider.getUserId())

    private fun signIn() {
        startAsGuest()
        // The nanoTime suffix gives each call a name no earlier call used; the login is awaited,
        // and the app is then polled until it reports an official user.
        RepositoryProvider.provideAuthRepository().loginWithGoogle(0, "reader-${System.nanoTime()}").blockingGet()
        assertTrue(until { RepositoryProvider.isOfficialUser() })
    }

    /** The me tab of the main screen, as the app's start opens it. */
    private fun meTab(): MainActivity {
        // setup carries the activity through create, start and resume, so its tabs exist before
        // the me tab is selected.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // Setting the selected item is what switches the tab; the next line waits for the balance
        // view to be shown as proof that the me tab rendered.
        main.findViewById<BottomNavigationView>(R.id.main_home_navigation)!!.selectedItemId = R.id.main_bottom_nav_mine
        assertTrue(until { main.findViewById<View>(R.id.balance_detail)?.isShown == true })
        return main
    }

    /** An order the server created through the app's own call, for [product]. */
    private fun order(product: String) = RepositoryProvider.providePurchaseRepository()
        .createOrder(product, "googleplay", 1, null, "1", "", null, null).blockingGet()

    @Test
    fun topUpStore_showsServerProducts_andAnUnpaidPurchaseLeavesTheBalance() {
        startAsGuest()
        val pay = link("cozyread://navigator/pay")
        awaitText(pay, "100", "500", "Best value")
        // A pair snapshot lets a single assertEquals prove that neither coins nor premium moved.
        val before = me().coin to me().premium
        press(pay, "500")
        // The pressed "500" tile must create a coins_500 order on the server for this user, even
        // though no payment completes.
        assertTrue("no order created", until { LocalContentServer.orders().any { it.userId == me().id && it.productId == "coins_500" } })
        // The billing client here leaves the purchase unpaid, so the flow ends in the purchase
        // error dialog instead of a credit.
        assertTrue("no purchase error shown", until { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertEquals(before, me().coin to me().premium)
        assertTrue(LocalContentServer.orders().none { it.userId == me().id && it.credited })
    }

    @Test
    fun topUpStore_restoresAnUnfinishedPurchaseOfThePlayStore() {
        startAsGuest()
        val order = order("coins_500")
        // The server must see the order paid before any credit;
        // purchaseCheck_creditsNothingForAnOrderNotPaid shows that an unpaid order is refused.
        LocalContentServer.markOrderPaid(order.id)
        // The held purchase carries "token-<order id>" as its token and the order id as its
        // account id, with acknowledged false, so opening the store finds an unfinished purchase
        // that belongs to this order.
        UnpaidBillingClient.heldPurchases["inapp"] = mutableListOf(Purchase(
            """{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"coins_500","purchaseTime":1,"purchaseState":0,""" +
                """"purchaseToken":"token-${order.id}","obfuscatedAccountId":"${order.id}","acknowledged":false}""", "sig"))
        val before = me().coin
        link("cozyread://navigator/pay")
        // coins_500 adds exactly 500 to whatever balance the user had before.
        assertTrue("not credited", until { me().coin == before + 500 })
        assertTrue(LocalContentServer.orders().single { it.id == order.id }.credited)
        // An emptied held list shows the app consumed the purchase after the credit.
        assertTrue("purchase not consumed", until { UnpaidBillingClient.heldPurchases["inapp"].isNullOrEmpty() })
    }

    /** The word that names [value] on [activity]'s screen (the other text of its box). */
    private fun wordBeside(activity: Activity, value: String) = texts(find(activity.window.decorView, value)!!.parent as View).single { it != value }

    @Test
    fun meTab_walletShowsTheServerBalance_andOpensItsRecords() {
        startAsGuest()
        // The third argument shows up as the second balance, 56, which sits beside the mine_bonus
        // word. It is credited before the tab opens so the first load already shows it.
        LocalContentServer.creditCoins(me().id, 1234, 56)
        val main = meTab()
        awaitText(main, "1234", "56")
        main.findViewById<View>(R.id.balance_detail)!!.performClick()
        val wallet = startNext(main)
        awaitText(wallet, "1234", "56")
        // The bonus coins go by the same word on both screens.
        assertEquals(main.getString(R.string.mine_bonus), wordBeside(main, "56"))
        assertEquals(main.getString(R.string.mine_bonus), wordBeside(wallet, "56"))
        wallet.findViewById<View>(R.id.ll_vouchers_history)!!.performClick()
        // The vouchers history lists the bonus credit as "+56".
        awaitText(startNext(wallet), "+56")
    }

    @Test
    fun paymentRecords_showCreditedTopUps() {
        startAsGuest()
        val order = order("coins_1000")
        LocalContentServer.markOrderPaid(order.id)
        // Run with the paid order's id, this repository call credits the order. That makes it a
        // credited top-up, which the pay log then lists as "1000 Coins".
        RepositoryProvider.providePurchaseRepository().searchBooks(app.packageName, "coins_1000", "t", order.id, "0").blockingGet()
        awaitText(link("cozyread://navigator/log/pay"), "1000 Coins")
    }

    /** Turned (recreated) after its second page loaded, the top-up records list every record again, once each. */
    @Test
    fun paymentRecords_turnedAfterTwoPagesListsEachOnce() {
        startAsGuest()
        // The store is written under its own lock, the same one the other tests take before
        // changing seeded data.
        synchronized(LocalContentServer.store) {
            // Twenty credited orders with amounts 500 to 519 make every record distinct, so a
            // duplicate or a dropped record changes the list compared below.
            repeat(20) { LocalContentServer.store.orders += Order("REC$it", me().id, "coins_500", "googleplay", 1, "0", 4.99, 500 + it, 0, now()).apply { credited = true } }
        }
        val records = Robolectric.buildActivity(PaymentLogActivity::class.java, Intent(app, PaymentLogActivity::class.java)).setup()
        // The fragment is looked up again on every call because recreate replaces it; single fails
        // if two copies survive.
        fun list() = records.get().supportFragmentManager.fragments.filterIsInstance<PaymentLogFragment>().single()
        fun toEnd() = list().requireView().findViewById<RecyclerView>(R.id.payment_list)!!.scrollToPosition(15)
        // The first page holds 15 records, and scrolling to the end loads the remaining 5, for 20
        // in all.
        assertTrue(until { list().mAdapter.data.size == 15 })
        toEnd()
        assertTrue(until { list().mAdapter.data.size == 20 })
        // toList takes a copy, so later changes to the adapter's list cannot alter the snapshot.
        val shown = list().mAdapter.data.toList()
        records.recreate()
        assertTrue(until { list().mAdapter.data.size == 15 })
        toEnd()
        // Equality with the snapshot catches duplicates, gaps and reordering after the second page
        // reloads.
        assertTrue(until { list().mAdapter.data == shown })
    }

    /** Turned (recreated) once its gifts show, the gift wall shows them again. */
    @Test
    fun giftWall_turnedShowsItsGiftsAgain() {
        startAsGuest()
        // Adds a gift from the current user to book 102 so the wall has the user's nick to show.
        synchronized(LocalContentServer.store) { LocalContentServer.store.book(102).gifts += Triple(me().id, 100, now()) }
        val wall = Robolectric.buildActivity(GiftWallActivity::class.java, Intent(app, GiftWallActivity::class.java).putExtra("book_id", "102")).setup()
        awaitText(wall.get(), me().nick)
        // After recreate, wall.get() returns the new activity, which must load and show the gift
        // again.
        wall.recreate()
        awaitText(wall.get(), me().nick)
    }

    @Test
    fun unlockRecords_showTheBookThenItsBatchThenItsChapters() {
        startAsGuest()
        // Gives the guest enough coins for the chapter unlock that follows.
        LocalContentServer.creditCoins(me().id, 100)
        val book = LocalContentServer.store.book(101)
        // Unlocks two chapters of book 101 starting at chapters[3], so the last screen must list
        // chapters[3] and chapters[4].
        RepositoryProvider.provideBookRepository().subscribeChapters(101, 2, book.chapters[3].id).blockingAwait()
        val records = link("cozyread://navigator/log/premium")
        awaitText(records, "The Lantern Road")
        // The flow runs from the book record, to its batch, to the chapters of that batch, and
        // each step opens a new activity.
        records.findViewById<View>(R.id.item_subscribe_record_detail)!!.performClick()
        val chapters = startNext(records)
        awaitText(chapters, book.chapters[3].title)
        press(chapters, book.chapters[3].title)
        awaitText(startNext(chapters), book.chapters[3].title, book.chapters[4].title)
    }

    @Test
    fun rewards_missionsShown_andCheckInCreditsTheAccountOnce() {
        startAsGuest()
        val rewards = link("cozyread://navigator/lottery")
        awaitText(rewards, "Check in", "Daily tasks", "Bind your email")
        val before = me().premium
        press(rewards, "Check in")
        // A check-in adds 5 premium and records a single sign day.
        assertTrue("check-in not credited", until { me().premium == before + 5 })
        assertEquals(1, me().signDays.size)
        // A finished share task (as a share finishes it) is claimed among the daily tasks by pressing the word on its button.
        RepositoryProvider.provideBenefitsRepository().finishBenefits().blockingGet()
        val again = link("cozyread://navigator/lottery")
        awaitText(again, "Share a book", again.getString(R.string.mission_daily_claim))
        press(again, again.getString(R.string.mission_daily_claim))
        // The claim adds 2 on top of the earlier 5, so premium ends at before + 7.
        assertTrue("share reward not credited", until { me().premium == before + 5 + 2 })
    }

    /** A task's Go sends no claim: the reading group's opens the main screen, the email task's opens the account link page, the share task's the share sheet, which finishes it. */
    @Test
    fun rewards_goTakesTheReaderToTheTask_andClaimsNothing() {
        startAsGuest()
        val rewards = link("cozyread://navigator/lottery")
        awaitText(rewards, "Bind your email", "Share a book")
        // A thread-safe list, because it is read later while the hook may still be appending to
        // it.
        val served = java.util.concurrent.CopyOnWriteArrayList<String>()
        // Records every request the server serves from here on, so the final check can search for
        // a claim call.
        LocalContentServer.beforeServe = { served.add(it) }
        fun go(task: String) {
            // Each task row shows its name with "(0/1 )" progress; the walk climbs parents from
            // that text to the MissionDailyItem row and throws at the root if no such row exists.
            var row = find(rewards.window.decorView, "$task (0/1 )")!!
            while (row !is MissionDailyItem) row = row.parent as View
            row.findViewById<View>(R.id.mission_daily_button)!!.performClick()
        }
        go("Bind your email")
        assertTrue(startNext(rewards) is AccountSettingActivity)
        // The reading group's button sits outside the task rows and is clicked directly.
        rewards.findViewById<View>(R.id.mission_read_button_complete)!!.performClick()
        assertTrue(startNext(rewards) is MainActivity)
        go("Share a book")
        // ACTION_CHOOSER is the system share chooser, so the share task's Go opens a share sheet
        // and not an app screen.
        assertTrue("no share sheet", until { shadowOf(rewards).nextStartedActivity?.action == Intent.ACTION_CHOOSER })
        assertTrue("share task not finished", until { me().taskFinished[17] == 1 })
        // Clears the hook so no later request is recorded once the checks begin.
        LocalContentServer.beforeServe = {}
        // On failure, the message lists every served request for diagnosis.
        assertTrue(served.toString(), served.none { "welfare.receive" in it })
    }

    /** Signed in with [coins] coins, opens book 101's page and its gift dialog; returns the page. */
    private fun openGiftDialog(coins: Int): BookDetailFragment {
        // The gift path signs in as an official user and does not use a guest.
        signIn()
        LocalContentServer.creditCoins(me().id, coins)
        // Fetches the user info through the app so its view of the balance includes the credited
        // coins before the page opens.
        RepositoryProvider.provideUserRepository().getUserInfo().blockingGet()
        BookDetailActivity.start(app, "101", "test")
        val detail = startNext() as BookDetailActivity
        awaitText(detail, "The Lantern Road")
        val fragment = detail.supportFragmentManager.fragments.first { it is BookDetailFragment } as BookDetailFragment
        // The same click code is used again later to reopen the dialog.
        BookDetailClickListener(fragment).onClick(24, null, null, null)
        return fragment
    }

    @Test
    fun detailPage_sendsAGift_andTheGiftWallShowsIt() {
        val fragment = openGiftDialog(300)
        fun dialog(): GiftsPackVoteFragmentDialog? = fragment.childFragmentManager.fragments.filterIsInstance<GiftsPackVoteFragmentDialog>().lastOrNull()
        assertTrue(until { dialog()?.view?.findViewById<View>(R.id.dialog_reward_commit)?.isShown == true })
        awaitText({ dialog()?.view }, "100")
        // The coin check and the commit text confirm that the dialog has loaded both the balance
        // and its button before a tier is chosen.
        assertTrue(until { me().coin > 0 && dialog()!!.requireView().findViewById<android.widget.TextView>(R.id.dialog_reward_commit)!!.text.isNotEmpty() })
        // A tier is chosen by a touch where it shows, and shows as chosen.
        val tier = { find(dialog()!!.requireView(), "200 coins", onScreen = true)!!.parent.parent as View }
        val seen = Rect().also { tier().getGlobalVisibleRect(it) }
        // Touches the centre of the tier's visible rectangle through the window, so the tap goes
        // through real touch dispatch and not through performClick.
        Finger.touch(dialog()!!.dialog!!.window!!.decorView, seen.exactCenterX(), seen.exactCenterY())
        assertTrue("the chosen tier does not show", until { tier().findViewById<View>(R.id.item_reward_selected)!!.isShown })
        dialog()!!.requireView().findViewById<View>(R.id.dialog_reward_commit)!!.performClick()
        // 300 coins minus the 200 tier leaves 100.
        assertTrue("gift not sent", until { me().coin == 100 })
        BookDetailClickListener(fragment).onClick(24, null, null, null)
        assertTrue(until { dialog()?.view?.isShown == true })
        // The gift info link opens the gift wall, which must list this user's nick.
        dialog()!!.requireView().findViewById<View>(R.id.send_gift_info)!!.performClick()
        awaitText(startNext(fragment.requireActivity()), me().nick)
    }

    @Test
    fun downloadShowsPlainPrices_andLeavingThePaymentSheetUnpaidOffersTheStayOffer() {
        // The offer shows once a day (DateUtils.isToday of the last showing); the host's clock starts on the
        // epoch's first day, where "never shown" (0) would count as today.
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis()))
        startAsGuest()
        // An unpaid coins_100 order already exists before the flow starts, as in the me-tab
        // stay-offer test below.
        order("coins_100")
        BookDetailActivity.start(app, "101", "test")
        val detail = startNext()
        awaitText(detail, "The Lantern Road")
        // Opens the download screen through the toolbar's menu action, as a tap on that menu item
        // does.
        detail.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.book_detail_download, 0)
        val download = startNext(detail)
        val fragment = (download as ChapterDownloadActivity).supportFragmentManager.fragments.first { it is ChapterDownloadFragment } as ChapterDownloadFragment
        // Prices are read only after both the unlock info and the user have loaded.
        assertTrue(until { fragment.unlockInfo != null && fragment.user != null })
        // With no discount (1, the share of the price paid) the prices show plainly: none struck through, no " off".
        val shown = awaitText(download, "Next 5", "22")
        assertTrue(shown.toString(), shown.none { it.endsWith(" off") })
        assertFalse((find(download.window.decorView, "22", onScreen = true) as android.widget.TextView).paint.isStrikeThruText)
        // The row of all chapters, the paid ones among them.
        ChapterDownloadItemClickListener(fragment).onSimpleItemClick(fragment.mAdapter, null, fragment.mAdapter.data.lastIndex)
        download.findViewById<View>(R.id.chapter_download_unlock)!!.performClick()
        assertTrue("no payment sheet", until { fragment.childFragmentManager.findFragmentByTag("PaymentDialogFragment")?.view != null })
        // Waits until the stay offer is ready, so dismissing the sheet has an offer to show.
        assertTrue(until { fragment.retainViewModel.value.retainAction != null })
        (fragment.childFragmentManager.findFragmentByTag("PaymentDialogFragment") as PaymentDialogFragment).dismiss()
        assertTrue("no stay offer", until { fragment.childFragmentManager.findFragmentByTag("retainDialog")?.view != null })
    }

    /**
     * Back on the me tab from a top-up left unpaid, the stay offer shows; its payment sheet opens on the offer's
     * product and orders it at once.
     */
    @Test
    fun meTab_backFromAnUnpaidTopUp_offersTheStayOffer_whoseSheetOrdersItsProduct() {
        // The clock is moved off the epoch's first day for the same once-a-day rule as in the
        // download test.
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis()))
        startAsGuest()
        order("coins_100")
        val main = meTab()
        // The me fragment may sit in a child fragment manager, so one level of child fragments is
        // flattened in; single requires exactly one.
        val mine = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<MineFragment>().single()
        main.findViewById<View>(R.id.recharge)!!.performClick()
        // The shadow captures the PayActivity start-for-result without running it, so its result
        // can be faked.
        val store = shadowOf(main).nextStartedActivityForResult
        assertTrue(store.intent.component!!.className == PayActivity::class.java.name)
        assertTrue(until { mine.retainViewModel.retainAction != null })
        // A cancelled result stands for returning from the top-up unpaid.
        shadowOf(main).receiveResult(store.intent, Activity.RESULT_CANCELED, null)
        var offer: RetainDialog? = null
        // The offer is assigned inside the poll because the dialog appears only after the result
        // is handled.
        assertTrue("no stay offer", until { offer = mine.childFragmentManager.findFragmentByTag("retainDialog") as RetainDialog?; offer?.view != null })
        // Counts coins_100 orders before the click, so the check below needs a new order and not
        // the one seeded earlier.
        val ordered = LocalContentServer.orders().count { it.productId == "coins_100" }
        offer!!.requireView().findViewById<View>(R.id.tv_give_up)!!.performClick()
        assertTrue("offer's product not ordered", until { LocalContentServer.orders().count { it.userId == me().id && it.productId == "coins_100" } > ordered })
    }

    /**
     * A purchase the store reports paid to the payment sheet is checked with the server, credited, acknowledged (the
     * store's purchase consumed) and announced; the sheet closes.
     */
    @Test
    fun paymentSheet_aPaidPurchaseIsCreditedAcknowledgedAndAnnounced() {
        startAsGuest()
        val announced = ArrayList<Intent>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { announced += intent }
        }
        // Both announcement actions go to one receiver, which collects every intent it gets.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, IntentFilter("elritix.intent.action.PAY_RESULT"))
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, IntentFilter("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS"))
        val main = meTab()
        val sheet = PaymentDialogFragment.newInstance()
        sheet.show(main.supportFragmentManager, "PaymentDialogFragment")
        // The sheet lists the server's products (its purchase loading stays hidden until a purchase starts).
        awaitText({ sheet.view }, "$0.99", "$4.99")
        // Paid in the store while the sheet is up.
        val order = order("coins_500")
        LocalContentServer.markOrderPaid(order.id)
        UnpaidBillingClient.heldPurchases["inapp"] = mutableListOf(Purchase(
            """{"orderId":"GPA.2","packageName":"${app.packageName}","productId":"coins_500","purchaseTime":1,"purchaseState":0,""" +
                """"purchaseToken":"token-${order.id}","obfuscatedAccountId":"${order.id}","acknowledged":false}""", "sig"))
        val before = me().coin
        // The result's token and order id match the held purchase, so the sheet can verify, credit
        // and consume it.
        sheet.onPaymentResult(ActionResult(ActionStatus.SUCCESS, "coins_500", RestoreSku(false, "coins_500", "token-${order.id}", order.id)))
        assertTrue("not credited", until { me().coin == before + 500 })
        assertTrue("not acknowledged", until { UnpaidBillingClient.heldPurchases["inapp"].isNullOrEmpty() })
        assertTrue("not announced", until { announced.map { it.action } .containsAll(listOf("elritix.intent.action.PAY_RESULT", "elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS")) })
        // The purchase-success broadcast carries the product as its sku extra.
        assertEquals("coins_500", announced.first { it.action == "elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS" }.getStringExtra("sku"))
        assertTrue("sheet still open", until { !sheet.isAdded })
        // Unregisters before the second sheet so its broadcasts are not collected.
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver)
        // Choosing a product orders that product; the store (unpaid) answers with the purchase error.
        val next = PaymentDialogFragment.newInstance()
        next.show(main.supportFragmentManager, "PaymentDialogFragment")
        awaitText({ next.view }, "$0.99")
        // The purchase view itself may not be clickable, so the walk climbs to the first clickable
        // ancestor and fails at the root if there is none.
        var buy: View = next.requireView().findViewById(R.id.start_purchase)!!
        while (!buy.isClickable) buy = buy.parent as View
        buy.performClick()
        // Only coins_100 orders are counted, so the coins_500 order above does not count and
        // exactly one new order is expected.
        assertTrue("not ordered", until { LocalContentServer.orders().count { it.userId == me().id && it.productId == "coins_100" } == 1 })
        assertTrue("no purchase error shown", until { ShadowDialog.getLatestDialog()?.isShowing == true })
    }

    /** The activity centre lists the server's events, each under its end date (the server's events are ongoing, ending 30 days on). */
    @Test
    fun activityCentre_listsTheServerEvents() {
        startAsGuest()
        // 30 days is 30 × 86_400_000 = 2,592,000,000 ms, which overflows Int, hence the Long
        // literal; the date is formatted with the app's own pattern and the default locale.
        val ends = java.text.SimpleDateFormat(app.getString(R.string.date_format), java.util.Locale.getDefault()).format(java.util.Date(System.currentTimeMillis() + 30 * 86_400_000L))
        val ongoing = app.getString(R.string.actcenter_ongoing_time, ends)
        val shown = awaitText(link("cozyread://navigator/actcenter"), "Walk the Lantern Road", "Letters that changed a street", ends)
        // Both seeded events show the ongoing line with that date, so it appears exactly twice.
        assertEquals(shown.toString(), 2, shown.count { it == ongoing })
    }

    /** With no events on the server, the activity centre says so. */
    @Test
    fun activityCentre_withNoEvents_showsItsEmptyState() {
        // Empties the seeded banner array in place, keeping a deep copy to restore it.
        val events = LocalContentServer.store.seed.getAsJsonArray("banners")
        val kept = events.deepCopy()
        while (events.size() > 0) events.remove(0)
        try {
            startAsGuest()
            awaitText(link("cozyread://navigator/actcenter"), app.getString(R.string.actcenter_empty_hint))
        } finally {
            // Restores the events even when the test fails, because the seed is shared with the
            // other tests.
            kept.forEach(events::add)
        }
    }

    @Test
    fun purchaseCheck_creditsNothingForAnOrderNotPaid() {
        startAsGuest()
        val order = order("coins_500")
        // runCatching keeps the exception that blockingGet throws, so the refusal can be asserted.
        val check = runCatching {
            RepositoryProvider.providePurchaseRepository().searchBooks(app.packageName, "coins_500", "t", order.id, "0").blockingGet()
        }
        assertTrue(check.isFailure)
        // A fresh guest starts at 0 coins and 0 premium, and the refused check must leave both
        // untouched.
        assertEquals(0 to 0, me().coin to me().premium)
        assertTrue(LocalContentServer.orders().none { it.credited })
    }

    @Test
    fun checkIn_creditsOnceADay() {
        startAsGuest()
        val benefits = RepositoryProvider.provideBenefitsRepository()
        benefits.checkIn(null).blockingGet()
        val after = me().premium
        // The second check-in on the same day may fail; its failure is ignored, and only the
        // balance is checked.
        runCatching { benefits.checkIn(null).blockingGet() }
        // Only the first check-in's 5 premium counts.
        assertEquals(5, after)
        assertEquals(after, me().premium)
    }

    /** Turned (recreated) with its products shown, the top-up store keeps one payment page: the one it restores. */
    @Test
    fun topUpStore_turnedKeepsOnePaymentPage() {
        startAsGuest()
        DeepLinkRouter.openUrlWithSource(app, "cozyread://navigator/pay")
        // The intent the router started is run as PayActivity under a controller, so the test can
        // recreate it.
        val intent = shadowOf(app).nextStartedActivity.setClassName(app, PayActivity::class.java.name)
        val store = Robolectric.buildActivity(PayActivity::class.java, intent).setup()
        awaitText(store.get(), "500")
        store.recreate()
        // Exactly one PaymentFragment must remain after recreation.
        assertEquals(1, store.get().supportFragmentManager.fragments.count { it is PaymentFragment })
    }

    /** The store's "already owned" answer, come after the payment sheet closed, is let go. */
    @Test
    fun paymentSheet_anOwnedAnswerAfterItClosedIsLetGo() {
        startAsGuest()
        val sheet = PaymentDialogFragment.newInstance()
        sheet.show(meTab().supportFragmentManager, "PaymentDialogFragment")
        awaitText({ sheet.view }, "$0.99")
        sheet.dismiss()
        assertTrue(until { !sheet.isAdded })
        // Passes if handling the owned answer on a detached sheet throws nothing.
        sheet.onPaymentResult(ActionResult(ActionStatus.PRODUCT_OWNED, "coins_500"))
    }

    /** Turned (recreated) with the gift dialog open, the book page shows the dialog again with its tiers. */
    @Test
    fun giftDialog_turnedShowsItsTiersAgain() {
        val fragment = openGiftDialog(100)
        awaitText({ ShadowDialog.getLatestDialog()?.window?.decorView }, "100 coins")
        // The dialog from before is kept so the wait below can tell the new dialog from the old
        // one.
        val before = ShadowDialog.getLatestDialog()
        fragment.requireActivity().recreate()
        // The identity check makes only a dialog created after recreation count.
        awaitText({ ShadowDialog.getLatestDialog()?.takeIf { it !== before }?.window?.decorView }, "100 coins")
    }

    /** A gift of the first tier (the one chosen when the dialog opens) that the server refuses can be sent again. */
    @Test
    fun giftDialog_aRefusedFirstTierGiftCanBeSentAgain() {
        val fragment = openGiftDialog(100)
        fun commit(): android.widget.TextView? = fragment.childFragmentManager.fragments.filterIsInstance<GiftsPackVoteFragmentDialog>()
            .lastOrNull()?.view?.findViewById(R.id.dialog_reward_commit)
        assertTrue(until { commit()?.isShown == true && commit()!!.text == app.getString(R.string.send_gift_dia) })
        // The coins were spent elsewhere meanwhile: the server refuses the gift.
        synchronized(LocalContentServer.store) { me().coin = 0; me().premium = 0 }
        commit()!!.performClick()
        // After the refusal, the send button must be enabled again.
        assertTrue("the send button stays off", until { commit()!!.isEnabled })
        LocalContentServer.creditCoins(me().id, 100)
        commit()!!.performClick()
        // The dialog closes on success, and 100 minus the 100-coin first tier leaves 0.
        assertTrue("gift not sent", until { commit() == null && me().coin == 0 })
    }
}
