package app.framework.common.ui.bookdetail

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentEntrance_
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentTitleItemModel
import app.framework.common.ui.comment.CommentActivity
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.comment.CommentListAdapter
import app.framework.common.ui.comment.dialog.CommentReportDialog
import app.framework.common.ui.reader_group.sameauthor.SameAuthorActivity
import app.framework.common.ui.settings.CommonTwoDialog
import com.cozyread.app.R
import host.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The book's detail page as BookDetailActivity.start opens it, against the local server's seed. */
class BookDetailScreenTest : ScreenTest() {

    private fun awaitToast(text: String) = assertTrue(ShadowToast.getTextOfLatestToast()?.toString(), until { ShadowToast.getTextOfLatestToast() == text })

    /** Opens the detail page as BookDetailActivity.start does, once the app's start has set the device id. */
    private fun openDetail(bookId: String = "101", name: String = "The Lantern Road"): BookDetailActivity {
        startAsGuest()
        BookDetailActivity.start(app, bookId, "test")
        val activity = Robolectric.buildActivity(BookDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        awaitText(activity, name)
        return activity
    }

    /** Signs in with a full (not guest) account through the app's Google sign-in, on the server's stand-in. */
    private fun signIn() {
        startAsGuest()
        RepositoryProvider.provideAuthRepository().loginWithGoogle(0, "reader-${System.nanoTime()}").blockingGet()
        assertTrue(until { RepositoryProvider.isOfficialUser() })
    }

    private fun detailFragment(detail: BookDetailActivity) =
        detail.supportFragmentManager.fragments.first { it is BookDetailFragment } as BookDetailFragment

    /** The dialog of that type that the fragment shows, once its view is up. */
    private fun <T : DialogFragment> dialog(host: Fragment, type: Class<T>): T {
        var found: T? = null
        assertTrue(until { found = host.childFragmentManager.fragments.filterIsInstance(type).lastOrNull(); found?.view != null })
        return found!!
    }

    private fun press(detail: BookDetailActivity, type: Int) = BookDetailClickListener(detailFragment(detail)).onClick(type, null, null, null)

    /** Presses the detail page's item of that type and opens the screen it starts. */
    private fun pressItem(detail: BookDetailActivity, type: Int): Activity {
        press(detail, type)
        return startNext(detail)
    }

    @Test
    fun showsTheBookFromTheServer() {
        val shown = texts(openDetail().window.decorView)
        assertTrue(shown.toString(), "Epic" in shown)
    }

    /** A page whose book did not come shows the error; its retry loads the whole page again. */
    @Test
    fun retryAfterAFailedLoadShowsTheBook() {
        startAsGuest()
        // The book's answers fail, once the page listens for them.
        val held = java.util.concurrent.CountDownLatch(1)
        stubs.server.LocalContentServer.beforeServe = { if (it == "/v1/book.show") { held.await(); throw IllegalStateException("down") } }
        val detail = try {
            BookDetailActivity.start(app, "101", "test")
            Robolectric.buildActivity(BookDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
                .also { held.countDown(); assertTrue(until { detailFragment(it).stateHelper?.isError() == true }) }
        } finally {
            held.countDown()
            stubs.server.LocalContentServer.beforeServe = {}
        }
        detail.findViewById<View>(R.id.state_error_retry)!!.performClick()
        awaitText(detail, "The Lantern Road", "Epic")
    }

    /** The comments strip shows the book's comments from the server (a like counts at once); its entrance opens the comment dialog, its title all the comments. */
    @Test
    fun commentsStripShowsTheBooksComments() {
        signIn()
        val detail = openDetail("103", "The Clockmaker's Alibi")
        val list = detail.findViewById<RecyclerView>(R.id.book_detail_list)!!
        fun row(type: Class<*>): View? = detailFragment(detail).controller.adapter.copyOfModels.indexOfFirst { type.isInstance(it) }
            .takeIf { it >= 0 }?.let { list.scrollToPosition(it); list.findViewHolderForAdapterPosition(it)?.itemView }
        fun await(type: Class<*>): View { var found: View? = null; assertTrue(until { found = row(type); found != null }); return found!! }
        fun like() = await(DetailCommentItemModel::class.java).findViewById<TextView>(R.id.comment_item_like_num)!!
        assertEquals("I guessed the nine minutes, proud of myself.", await(DetailCommentItemModel::class.java).findViewById<TextView>(R.id.comment_item_content)!!.text.toString())
        assertEquals("7", like().text.toString())
        like().performClick()
        assertTrue(until { like().text.toString() == "8" })
        await(DetailCommentEntrance_::class.java).performClick()
        dialog(detailFragment(detail), CommentDialogFragment::class.java)
        val title = await(DetailCommentTitleItemModel::class.java).findViewById<TextView>(R.id.detail_comment_title)!!
        assertTrue(title.text.toString(), title.text.startsWith("Comments ("))
        (title.parent as View).performClick()
        awaitText(startNext(detail), "I guessed the nine minutes, proud of myself.")
    }

    @Test
    fun tableOfContentsListsTheChapters() {
        val index = pressItem(openDetail(), 10)
        awaitText(index, "Dusk")
        awaitText(index, "Night Market")
    }

    @Test
    fun topFansOpens() {
        val fans = pressItem(openDetail(), 8)
        assertTrue(fans is app.framework.common.ui.bookdetail.topfans.TopFansActivity)
    }

    /** Four stars, as a touch at 70% of the comment dialog's stars gives them. */
    private fun giveFourStars(dialog: CommentDialogFragment) {
        val stars = dialog.binding.scoreView.starView
        assertTrue(until { stars.width > 0 })
        stars.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, stars.width * 0.7f, 1f, 0))
        assertEquals(4f, stars.rating)
    }

    /** The rating the reader gives with a comment is sent first, and the dialog opened again shows it from the server. */
    @Test
    fun ratesTheBook() {
        signIn()
        val detail = openDetail()
        press(detail, 3)
        val rate = dialog(detailFragment(detail), CommentDialogFragment::class.java)
        giveFourStars(rate)
        rate.binding.commentEditInput.setText("Four lamps out of five.")
        rate.binding.commentEditSubmit.performClick()
        awaitToast(rate.getString(R.string.detail_comment_success))

        press(detail, 3)
        val again = dialog(detailFragment(detail), CommentDialogFragment::class.java)
        assertTrue(again !== rate)
        assertTrue(until { again.binding.scoreView.starView.rating == 4f })
    }

    @Test
    fun reportsTheBook() {
        signIn()
        val detail = openDetail()
        press(detail, 6)
        val report = dialog(detailFragment(detail), BookReportDialog::class.java)
        report.requireView().findViewById<View>(R.id.book_report_type1)!!.performClick()
        report.binding.bookReportButton.performClick()
        awaitToast("Thanks for the report")
    }

    /** The toolbar's report lists the server's infringement reasons; picking one sends the report. */
    @Test
    fun reportsAnInfringement() {
        signIn()
        val detail = openDetail()
        detail.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.book_detail_report, 0)
        val report = dialog(detailFragment(detail), BookInfringementReportDialog::class.java)
        awaitText({ report.view }, "Copied from another book")
        report.requireView().findViewById<ViewGroup>(R.id.dynamic_item)!!.getChildAt(0).performClick()
        awaitToast("Thanks for the report")
    }

    /** The author's other books reach the book page, whose author entry falls back to the author's link that comes with them. */
    @Test
    fun sameAuthorBooksReachTheBookPage() {
        val detail = openDetail()
        val author = stubs.server.LocalContentServer.store.book(101).author.id
        assertTrue(until { detailFragment(detail).appLink == "cozyread://navigator/author?id=$author" })
    }

    /** The author's other books, as the reader's end page opens them (with the current book). */
    @Test
    fun listsTheAuthorsOtherBooks() {
        startAsGuest()
        val intent = Intent(app, SameAuthorActivity::class.java)
            .putExtra("book_id", "101").putExtra("is_get_current_book", 1)
        val same = Robolectric.buildActivity(SameAuthorActivity::class.java, intent).setup().get()
        val shown = awaitText(same, "Salt and Sorcery")
        assertTrue(shown.toString(), "The Lantern Road" in shown && "The Clockmaker's Alibi" !in shown)
    }

    /** A comment written in the dialog is posted and shows in the book's comment list. */
    @Test
    fun writesAComment() {
        signIn()
        val detail = openDetail()
        press(detail, 3)
        val write = dialog(detailFragment(detail), CommentDialogFragment::class.java)
        giveFourStars(write)
        write.binding.commentEditInput.setText("Every lamp a promise.")
        write.binding.commentEditSubmit.performClick()
        awaitToast(write.getString(R.string.detail_comment_success))
        // The new comment has no likes, so it comes last in the liked order: scrolled to, as a reader does.
        val comments = pressItem(detail, 5)
        val list = comments.findViewById<RecyclerView>(R.id.comment_list_rv)!!
        awaitText({ list.adapter?.itemCount?.takeIf { it > 0 }?.let { list.scrollToPosition(it - 1) }; comments.window.decorView }, "Every lamp a promise.")
    }

    /**
     * Submit stays off while there is no text and no star; text the comment rule refuses is not sent; a first comment
     * without stars is not sent either (the stars shake instead); text is cut at 500 characters, and the count says so.
     */
    @Test
    fun emptyOrRefusedCommentIsNotSent() {
        signIn()
        val detail = openDetail()
        press(detail, 3)
        val write = dialog(detailFragment(detail), CommentDialogFragment::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(write.binding.commentEditSubmit.isEnabled)
        write.binding.commentEditInput.setText("1234567")
        write.binding.commentEditSubmit.performClick()
        awaitToast(write.getString(R.string.message_comment_error_rule))
        write.binding.commentEditInput.setText("No stars from me.")
        Thread.sleep(450) // past the submit button's 400 ms throttle
        write.binding.commentEditSubmit.performClick()
        write.binding.commentEditInput.setText("a".repeat(600))
        assertEquals(500, write.binding.commentEditInput.text!!.length)
        assertEquals("500", write.binding.commentEditCount.text.toString())
        val comments = pressItem(detail, 5)
        awaitText(comments, "The green lamp gave me chills.")
        assertTrue("1234567" !in texts(comments.window.decorView) && "No stars from me." !in texts(comments.window.decorView))
    }

    /** A chapter comment the server refuses shows its error, and the dialog stays open for another try. */
    @Test
    fun refusedCommentShowsTheServersError() {
        signIn()
        val detail = openDetail()
        val write = CommentDialogFragment.newInstance(2, 101, 9999, 0, 0, "A line of the chapter")
        write.show(detail.supportFragmentManager, "write")
        assertTrue(until { write.view != null })
        write.binding.commentEditInput.setText("About this line.")
        write.binding.commentEditSubmit.performClick()
        awaitToast("Chapter not found")
        assertTrue(write.isAdded && write.binding.commentEditSubmit.isEnabled)
    }

    private fun commentList(activity: Activity): RecyclerView = activity.findViewById<RecyclerView>(R.id.comment_list_rv)!!

    private fun rowText(list: RecyclerView, row: Int) =
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(R.id.comment_item_content)!!.text.toString()

    /** Most liked first; the sort menu's "latest" puts the newest first. */
    @Test
    fun commentListSortsByLikesOrLatest() {
        val comments = pressItem(openDetail("105", "Letters to Juniper Lane"), 5)
        awaitText(comments, "Who plays the piano though?")
        assertEquals(listOf("Slow burn done right.", "Who plays the piano though?"), (0..1).map { rowText(commentList(comments), it) })
        comments.findViewById<View>(R.id.sort_right_ll)!!.performClick()
        val latest = comments.getString(R.string.comment_latest)
        // The popup shows both orders on screen.
        assertTrue(until { find(comments.window.decorView, latest, onScreen = true) != null })
        press(comments, latest)
        assertTrue(until { rowText(commentList(comments), 0) == "Who plays the piano though?" })
    }

    private fun child(list: RecyclerView, row: Int, id: Int): View = list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(id)!!

    /** The comment list says how many comments the book has; a book without any shows the empty view. */
    @Test
    fun commentListShowsTheTotal_orTheEmptyView() {
        val comments = pressItem(openDetail("105", "Letters to Juniper Lane"), 5)
        awaitText(comments, comments.getString(R.string.dialog_comment_total_des, "2"))
        val none = pressItem(openDetail("102", "Salt and Sorcery"), 5)
        awaitText(none, none.getString(R.string.there_is_nothing))
    }

    /** A like the server refuses (the comment is gone) shows its error and leaves the row as it was. */
    @Test
    fun refusedLikeShowsTheServersError() {
        signIn()
        RepositoryProvider.provideCommentRepository().sendComments(106, "Gone by morning.", 0, 1, 0).blockingGet()
        val comments = pressItem(openDetail("106", "A Summer of Small Hours"), 5)
        awaitText(comments, "Gone by morning.")
        synchronized(stubs.server.LocalContentServer.store) { stubs.server.LocalContentServer.store.comments.removeIf { it.text == "Gone by morning." } }
        child(commentList(comments), 0, R.id.comment_item_like_num).performClick()
        awaitToast("Comment not found")
        // The row the tap marked goes back to unliked.
        val like = child(commentList(comments), 0, R.id.comment_item_like_num) as TextView
        assertEquals("", like.text.toString())
        assertFalse(like.isSelected)
    }

    @Test
    fun likesAComment() {
        signIn()
        val comments = pressItem(openDetail(), 5)
        awaitText(comments, "The green lamp gave me chills.")
        val like = child(commentList(comments), 0, R.id.comment_item_like_num) as TextView
        assertEquals("4", like.text.toString())
        like.performClick()
        assertTrue(until { (child(commentList(comments), 0, R.id.comment_item_like_num) as TextView).text.toString() == "5" })
    }

    @Test
    fun reportsAComment() {
        signIn()
        val comments = pressItem(openDetail(), 5)
        awaitText(comments, "The green lamp gave me chills.")
        child(commentList(comments), 0, R.id.comment_report).performClick()
        val fragment = (comments as CommentActivity).supportFragmentManager.fragments.filterIsInstance<CommentFragment>().first()
        val report = dialog(fragment, CommentReportDialog::class.java)
        report.requireView().findViewById<View>(R.id.comment_report_type1)!!.performClick()
        report.requireView().findViewById<View>(R.id.btn_report)!!.performClick()
        awaitToast("Reported")
    }

    /** The shown row whose comment reads [text]. */
    private fun row(list: RecyclerView, text: String): View? = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.comment_item_content)?.text?.toString() == text }

    /** Only the reader's own comment has a delete button; confirming deletes it on the server and takes its row away. */
    @Test
    fun deletesOwnComment() {
        signIn()
        RepositoryProvider.provideCommentRepository().sendComments(101, "Mine to take back.", 0, 1, 0).blockingGet()
        val comments = pressItem(openDetail(), 5)
        awaitText(comments, "Mine to take back.", "The green lamp gave me chills.")
        val list = commentList(comments)
        assertFalse(row(list, "The green lamp gave me chills.")!!.findViewById<View>(R.id.comment_delete)!!.isShown)
        val total = comments.findViewById<TextView>(R.id.comments_size)!!.text.toString().filter(Char::isDigit).toInt()
        row(list, "Mine to take back.")!!.findViewById<View>(R.id.comment_delete)!!.performClick()
        val fragment = (comments as CommentActivity).supportFragmentManager.fragments.filterIsInstance<CommentFragment>().first()
        dialog(fragment, CommonTwoDialog::class.java).requireView().findViewById<View>(R.id.dialog_right_btn)!!.performClick()
        assertTrue(until { row(list, "Mine to take back.") == null })
        // The total follows, and the book's page hears that its comments changed.
        awaitText(comments, comments.getString(R.string.dialog_comment_total_des, "${total - 1}"))
        assertEquals(Activity.RESULT_OK, shadowOf(comments).resultCode)
        assertTrue(RepositoryProvider.provideCommentRepository().getNewComments(101, 0, 0, 1, null, null).blockingGet()
            .page.data.none { it.commentContent == "Mine to take back." })
    }

    /** Each page is asked for from where the last one ended, until the last comment. */
    @Test
    fun commentListPagesToTheLastComment() {
        signIn()
        repeat(17) { RepositoryProvider.provideCommentRepository().sendComments(104, "Harlow note $it", 0, 1, 0).blockingGet() }
        val comments = pressItem(openDetail("104", "Fog over Harlow"), 5)
        awaitText(comments, "Harlow note")
        val list = commentList(comments)
        val adapter = list.adapter as CommentListAdapter
        assertTrue(until { adapter.data.size == 17 || false.also { list.scrollToPosition(adapter.itemCount - 1) } })
        assertEquals((0..16).map { "Harlow note $it" }.toSet(), adapter.data.map { it.commentContent }.toSet())
    }
}
