/*
 * Drives the reader under Robolectric and checks its side features against the records in
 * LocalContentServer's store: coin unlocks, the pay sheet, missing chapter and book errors,
 * paragraph comments, chapter error reports, the end page's rating and prize, and a chapter-end ad
 * that gets no fill. Each test signs in as a guest, opens the reader or end page, waits on page or
 * server state, acts through views or synthetic touch events, then asserts on the store's user,
 * book, order and comment records. The store's seed and LocalContentServer.beforeServe are shared
 * between tests, so the tests that change them undo the change in finally blocks.
 */
package app.framework.common.ui.reader

import android.app.Activity
import android.content.DialogInterface
import app.framework.common.errorMessage
import org.robolectric.shadows.ShadowToast
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.reader.dialog.end.RateDialog
import app.framework.common.ui.reader.end.EndActivity
import app.framework.common.ui.reader_group.PaymentPage
import app.framework.common.ui.reader_group.WelvaNoFragment
import androidx.recyclerview.widget.RecyclerView
import group.deny.ad.admob.AdManager
import group.deny.ad.admob.LoadingState
import app.framework.common.injection.RepositoryProvider
import com.cozyread.app.R
import com.welvano.app.model.PageItem
import com.welvano.app.model.PageItem.PageStyle
import com.welvano.app.view.horizontalPadding
import com.welvano.app.view.titleHeight
import com.welvano.app.view.topOffset
import com.welvano.app.view.verticalPadding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import stubs.server.LocalContentServer
import java.util.concurrent.CountDownLatch

/** The reader's own extras as the app opens the reader (deep link /novel/read/{book}/{chapter}): unlocking, paragraph comments, error reports, the end page and its voucher prize, ads. */
class ReaderExtrasScreenTest : ReaderScreens() {

    /**
     * The current user's record in the server store, keyed by the id the app holds; getValue
     * throws when the store has no such user, so this works only after startAsGuest.
     */
    private fun me() = LocalContentServer.store.users.getValue(RepositoryProvider.getUserId())

    /**
     * Signs in first because me() needs the guest to exist, then sets that user's coin balance
     * before the reader opens and asks the server for the chapter.
     */
    private fun open(book: Int, chapter: Int, coins: Int = 0): Activity {
        startAsGuest()
        me().coin = coins
        return link("cozyread://navigator/novel/read/$book/$chapter")
    }

    /** A view of the page's extra view (the unlock or payment layout). */
    private fun extra(activity: Activity, id: Int): View? = readerView(activity).currentPageView?.extraView?.findViewById(id)

    @Test
    fun unlocksLockedChapterWithAccountCoins() {
        val reader = open(101, 4, coins = 25)
        // Chapter 4 of book 101 is locked and the account has coins, so the reader shows the
        // unlock layout rather than the pay sheet.
        awaitPage(reader, "the unlock page of chapter 4") { it.chapterId == 4 && it.pageStyle == PageStyle.UNLOCK }
        // The unlock takes its chapters from the contents, which may arrive after the unlock page.
        assertTrue(until { page(reader); extra(reader, R.id.bulk_unlock_button)?.isShown == true && fragment(reader).vm.chaptersSubject.value?.data != null })
        // The price line names how many chapters the chosen option unlocks.
        val price = (extra(reader, R.id.payment_chapter_price) as TextView).text.toString()
        assertTrue(price, price.contains("Next 1 chapter"))
        // Taps the bulk unlock button straight on the view; the unlock spends the account's coins,
        // with no purchase.
        extra(reader, R.id.bulk_unlock_button)!!.performClick()
        awaitPage(reader, "chapter 4's text") { it.chapterId == 4 && it.pageStyle == PageStyle.CONTENT && it.pageContent.contains("grandmother") }
        // The balance goes from 25 to 15, so unlocking the single next chapter costs 10 coins
        // here.
        assertEquals(15, me().coin)
        assertTrue(4 in me().unlocked)
    }

    @Test
    fun paySheetShowsServerProducts_andAnUnpaidPurchaseLeavesTheChapterLocked() {
        val reader = open(101, 4)
        // With no coins the locked chapter shows the pay sheet instead of the unlock layout.
        awaitPage(reader, "the pay page of chapter 4") { it.chapterId == 4 && it.pageStyle == PageStyle.PAYMENT }
        awaitText({ page(reader); readerView(reader).currentPageView?.extraView }, "100", "500", "Best value")
        // Picks the 500 pack by its visible text; the check that follows looks for the selected
        // state on that pack's sku_container.
        press(reader, "500")
        // The chosen pack shows as chosen.
        assertTrue("the chosen pack does not show as chosen", until { (find(readerView(reader).currentPageView!!.extraView!!, "500")!!.parent as View).findViewById<View>(R.id.sku_container)!!.isSelected })
        // The pay button shows on the page and takes a tap where it shows.
        val button = extra(reader, R.id.start_purchase)!!
        // The button and the reader view are both located in window coordinates; subtracting one
        // from the other gives the button's centre in the reader view's own coordinates, where tap
        // sends its events. For example, a 200x60 button at (100, 900) in a reader view at (0, 80)
        // is tapped at (200, 850).
        val at = IntArray(2).also(button::getLocationInWindow)
        val page = IntArray(2).also(readerView(reader)::getLocationInWindow)
        tap(reader, at[0] - page[0] + button.width / 2f, at[1] - page[1] + button.height / 2f)
        // The tap must create a server order for coins_500 for this user, even though it is never
        // paid.
        assertTrue("no order created", until { LocalContentServer.orders().any { it.userId == me().id && it.productId == "coins_500" } })
        // Waits for the loading dialog to close before looking for the purchase error dialog.
        assertTrue(until { page(reader); !fragment(reader).mLoadingDialog.isShowing })
        assertTrue("no purchase error shown", until { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } })
        val shown = page(reader)!!
        // The reader must still be on chapter 4's pay page, with none of the chapter's text.
        assertTrue(shown.toString(), shown.chapterId == 4 && shown.pageStyle == PageStyle.PAYMENT && !shown.pageContent.contains("grandmother"))
        // No order of this user is credited, both balances stay at zero and the chapter stays
        // locked.
        assertTrue(LocalContentServer.orders().none { it.userId == me().id && it.credited })
        assertEquals(0 to 0, me().coin to me().premium)
        assertFalse(4 in me().unlocked)
    }

    /**
     * The pay page of a chapter that comes before the reader's first layout shows the server's packs, whether the packs
     * come before the chapter or after it: the [held] answer waits at the server until the other one has reached the reader.
     */
    private fun payPageShowsPacks(held: String) {
        startAsGuest()
        me().coin = 0
        // One countDown opens the latch, so the first count frees every request waiting on it.
        val release = CountDownLatch(1)
        // The hook runs for each served path; only the held path blocks its serving thread until
        // the latch opens.
        LocalContentServer.beforeServe = { if (it == held) release.await() }
        try {
            val packs = { f: WelvaNoFragment -> f.paymentPage.products.isNotEmpty() }
            val chapter = { f: WelvaNoFragment -> (f.mViewModel.chapterReady.value?.imProvider as? PaymentPage)?.paymentState != null }
            // Holding the chapter makes the packs arrive first, so the packs are the first answer
            // awaited; holding the pay list makes the chapter arrive first.
            val first = if (held == "/v1/chapter2/101/4") packs else chapter
            // The first answer's arrival opens the latch and so lets the held answer through.
            // Because of &&, the packs and the chapter are only checked once the first answer is
            // in, and the layout waits until both have reached the reader.
            val reader = linkLaidOutAfter("cozyread://navigator/novel/read/101/4") { f -> first(f).also { if (it) release.countDown() } && packs(f) && chapter(f) }
            awaitPage(reader, "the pay page of chapter 4") { it.chapterId == 4 && it.pageStyle == PageStyle.PAYMENT }
            awaitText({ page(reader); readerView(reader).currentPageView?.extraView }, "100", "500", "Best value")
        } finally {
            // Opening the latch again here keeps a server thread from staying blocked when an
            // assertion fails before release.
            release.countDown()
            // The hook is reset so later tests are served without delay.
            LocalContentServer.beforeServe = {}
        }
    }

    /**
     * Holds the chapter's answer, so the pay list reaches the reader first.
     */
    @Test
    fun payPageShowsPacksThatCameBeforeTheChapter() = payPageShowsPacks("/v1/chapter2/101/4")

    /**
     * Holds the pay list's answer, so the chapter reaches the reader first.
     */
    @Test
    fun payPageShowsPacksThatCameAfterTheChapter() = payPageShowsPacks("/v1/charge.channel_pay_list")

    /** A chapter the server doesn't hold (6003) is asked about with the server's text; going on leaves the reader on that chapter's page. */
    @Test
    fun missingChapterAskedAbout() {
        // Chapter 999 is not in book 101, so the server answers with the 6003 error.
        val reader = open(101, 999)
        val dialog = shownAlert()
        assertTrue(texts(dialog.window!!.decorView).toString(), texts(dialog.window!!.decorView).contains("Chapter not found"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Going on must close the dialog and leave the reader on chapter 999 without switching to
        // the error state.
        assertTrue(until { !dialog.isShowing && page(reader)?.chapterId == 999 && !fragment(reader).mStateHelper.isError() })
    }

    /** A book the server doesn't hold: the reader shows its error state and toasts why. */
    @Test
    fun unknownBookShowsErrorAndToast() {
        val reader = open(999, 1)
        assertTrue(until { fragment(reader).mStateHelper.isError() })
        // The toast must equal app.errorMessage built from the server's text and code 4004.
        assertEquals(app.errorMessage("Book not found", 4004), ShadowToast.getTextOfLatestToast())
    }

    /** A tap on the reader at view point ([x], [y]), once no chapter is loading. */
    private fun tap(activity: Activity, x: Float, y: Float) {
        // Waits until the loading indicator is hidden, so the tap is not sent while a chapter is
        // still loading.
        assertTrue(until { page(activity); !fragment(activity).mBinding.readerLoading.isShown })
        // Down and up share the down time t and are 50 ms apart, so the pair reads as one short
        // tap at a single point.
        val t = SystemClock.uptimeMillis()
        readerView(activity).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        readerView(activity).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * A tap at 90% of the width, half way down, which the reader takes as a turn to the next page.
     */
    private fun tapNext(activity: Activity) = readerView(activity).let { tap(activity, it.width * 0.9f, it.height / 2f) }

    @Test
    fun paragraphCommentsListedAndPosted() {
        startAsGuest()
        // The chapter's counts come before the reader's first layout, while the chapter waits for it.
        val reader = linkLaidOutAfter("cozyread://navigator/novel/read/101/1") { it.mViewModel.paragraphComments[1] != null }
        awaitPage(reader, "chapter 1") { it.chapterId == 1 && it.pageStyle == PageStyle.CONTENT && it.pageContent.contains("lamps") }
        val pageView = { readerView(reader).currentPageView!! }
        // commentRects maps to nullable rects; the chapter has a comment mark once any of its
        // values is non-null.
        assertTrue("no paragraph comment mark", until { page(reader); pageView().commentRects.values.any { it != null } })
        val rect = pageView().commentRects.values.first { it != null }!!
        val layout = readerView(reader).mLayout
        // The mark's rect is shifted by the horizontal padding in x, and in y by two vertical
        // paddings, the title height and the top offset, to reach the point on the reader view
        // where the mark is drawn.
        tap(reader, rect.exactCenterX() + layout.optionConfig.horizontalPadding(),
            rect.exactCenterY() + layout.optionConfig.verticalPadding() * 2 + layout.paintSet.titleHeight() + layout.optionConfig.topOffset())
        // The comment list is a child fragment of the reader fragment, not of the activity.
        val find = { fragment(reader).childFragmentManager.fragments.filterIsInstance<CommentsListDialog>().firstOrNull() }
        assertTrue("no paragraph comment list", until { find()?.binding != null })
        val dialog = find()!!
        // The seeded comment's text shows that the list loaded that paragraph's comments.
        awaitText({ dialog.dialog?.window?.decorView }, "Counting lamps is such a lovely habit.")
        dialog.binding!!.etComment.setText("The extra lamp is the best line.")
        dialog.binding!!.btnSubmit.performClick()
        // The comment list is read under the store's monitor, as it is in the check that follows,
        // because the comment is added while the server serves the post.
        assertTrue("comment not posted", until {
            synchronized(LocalContentServer.store) { LocalContentServer.store.comments.any { it.userId == me().id && it.bookId == 101 && it.chapterId == 1 && it.text == "The extra lamp is the best line." } }
        })
        // single throws unless exactly one comment is this user's and exactly one is Rowan's, so a
        // duplicate post fails here.
        val (posted, seeded) = synchronized(LocalContentServer.store) {
            LocalContentServer.store.comments.single { it.userId == me().id } to LocalContentServer.store.comments.single { it.nick == "Rowan" }
        }
        // The new comment is posted to the same paragraph as the seeded one.
        assertEquals(seeded.paragraph, posted.paragraph)
    }

    @Test
    fun chapterErrorReportReachesTheServer() {
        val reader = open(101, 2)
        awaitPage(reader, "chapter 2") { it.chapterId == 2 && it.pageStyle == PageStyle.CONTENT }
        // The more item opens ReaderMoreDialog in the activity's fragment manager, which is why
        // the search below uses supportFragmentManager.
        fragment(reader).mBinding.toolbar.menu.performIdentifierAction(R.id.more, 0)
        val more = { (reader as ReaderActivity).supportFragmentManager.fragments.filterIsInstance<ReaderMoreDialog>().firstOrNull() }
        assertTrue(until { more()?.binding != null })
        more()!!.binding!!.readerMoreReport.performClick()
        val report = { (reader as ReaderActivity).supportFragmentManager.fragments.filterIsInstance<IssueReportDialog>().firstOrNull() }
        assertTrue(until { report()?.binding != null })
        report()!!.binding!!.run {
            // The report_issue_type_2 button must reach the server as type 2.
            reportIssueType.check(R.id.report_issue_type_2)
            reportIssueContent.setText("A line is missing")
            reportIssueButton.performClick()
        }
        assertTrue("no report on the server", until { LocalContentServer.store.chapterErrors.any { it.userId == me().id } })
        val sent = LocalContentServer.store.chapterErrors.single { it.userId == me().id }
        // Chapter id, type and text are compared as one list.
        assertEquals(listOf(2, 2, "A line is missing"), listOf(sent.chapterId, sent.type, sent.content))
    }

    @Test
    fun endPageAfterTheLastChapterRecommendsRates_andGivesItsPrizeOnce() {
        // The seed's finished free book, read to its end by a new reader with no coins.
        startAsGuest()
        // The last chapter id comes from the store, so the test follows the seed.
        val last = LocalContentServer.store.book(107).chapters.last().id
        val reader = link("cozyread://navigator/novel/read/107/$last")
        awaitPage(reader, "the last chapter") { it.chapterId == last && it.pageStyle == PageStyle.CONTENT && it.pageContent.contains("steered home") }
        tapNext(reader)
        // Turning past the last chapter starts another activity, which must be the end page.
        val end = startNext(reader)
        assertTrue(end.toString(), end is EndActivity)
        val list = end.findViewById<RecyclerView>(R.id.book_end_list)!!
        // Scrolls to the last row on each try so that the recommendation row gets bound; with no
        // adapter the position is 0.
        assertTrue("no recommendation", until { list.scrollToPosition((list.adapter?.itemCount ?: 1) - 1); texts(end.window.decorView).contains("Letters to Juniper Lane") })
        val rate = { (end as EndActivity).supportFragmentManager.fragments.filterIsInstance<RateDialog>().firstOrNull() }
        assertTrue("no rate dialog", until { rate()?.view != null })
        val stars = rate()!!.requireView().findViewById<app.framework.common.ui.bookdetail.StarView>(R.id.story_development_rating)!!
        // Waits for the star view to be laid out, because the touch below is placed by its width.
        assertTrue(until { stars.width > 0 })
        // A touch-down at 70% of the star view's width is expected to be saved as a 4 in position
        // 1 of the rating's first list.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, stars.width * 0.7f, 1f, 0))
        rate()!!.requireView().findViewById<View>(R.id.rate_submit)!!.performClick()
        assertTrue("rating not saved", until { LocalContentServer.store.book(107).ratings[me().id] != null })
        assertEquals(4, LocalContentServer.store.book(107).ratings[me().id]!!.first[1])
        // The server's end page event: Claim credits its prize to the vouchers once; the page opened again is refused a second claim.
        // (The event's row may come after the recommendations, above the rows on show.)
        val prize = { page: Activity -> until { page.findViewById<RecyclerView>(R.id.book_end_list)!!.scrollToPosition(0); texts(page.window.decorView).contains("Get 20 vouchers to read this book") } }
        assertTrue("no prize offered", prize(end))
        press(end, end.getString(R.string.claim))
        assertTrue("prize not credited", until { me().vouchers == 20 })
        // A second EndActivity built from the same intent stands for the page being opened again.
        val again = Robolectric.buildActivity(EndActivity::class.java, end.intent).setup().get()
        assertTrue("no prize offered again", prize(again))
        press(again, again.getString(R.string.claim))
        // The second claim is refused with code 4009, and the voucher count stays at 20.
        assertTrue("second claim not refused", until { ShadowToast.getTextOfLatestToast() == app.errorMessage("You have already claimed this prize", 4009) })
        assertEquals(20, me().vouchers)
    }

    @Test
    fun readerRunsOnWhenTheAdServiceHasNoFill() {
        // The ad entry is added to the shared seed JSON that the server serves, and it is removed
        // again in the finally block below.
        val ads = LocalContentServer.store.seed.getAsJsonArray("ads")
        val endAd = com.google.gson.JsonParser.parseString(
            """{"id": 29, "unit": "ca-app-pub-0000000000000000/1000000029", "page": "chapter_end", "title": "Chapter end", "type": 2, "reward": 5, "show_num": 5, "loop_time": 0}"""
        )
        ads.add(endAd)
        try {
            val reader = open(101, 1)
            awaitPage(reader, "chapter 1") { it.chapterId == 1 && it.pageStyle == PageStyle.CONTENT }
            val unit = "ca-app-pub-0000000000000000/1000000029"
            // Passes only when the reader has a chapter-end ad config and AdManager holds exactly
            // one ad for the unit, in the FAILED state; singleOrNull gives null for none or
            // several.
            assertTrue("no chapter-end ad asked for: ${AdManager.instance.adsByPlacement}", until {
                fragment(reader).endAdConfig != null && AdManager.instance.adsByPlacement[unit]?.singleOrNull()?.state == LoadingState.FAILED
            })
            // A failed load leaves no ad drawn at the end of the page.
            assertNull(readerView(reader).pageEndAdDrawable)
            tapNext(reader)
            // Turning still reaches chapter 2, so the failed ad does not stop reading.
            awaitPage(reader, "chapter 2 after chapter 1") { it.chapterId == 2 && it.pageStyle == PageStyle.CONTENT && it.pageContent.contains("river wall") }
        } finally {
            ads.remove(endAd)
        }
    }

    /** The end page made again with its saved state (a rotation) shows one end page, not a second one over the restored one. */
    @Test
    fun endPageRecreatedShowsOneEndPage() {
        startAsGuest()
        val intent = android.content.Intent(app, EndActivity::class.java).putExtra("book_id", 107)
        // recreate() destroys the activity and builds it again from its saved state, as a rotation
        // does.
        val end = Robolectric.buildActivity(EndActivity::class.java, intent).setup().recreate().get()
        // Exactly one EndFragment must be attached after the recreate.
        assertEquals(1, end.supportFragmentManager.fragments.filterIsInstance<app.framework.common.ui.reader.end.EndFragment>().size)
    }
}
