/*
 * Routes clicks from the book detail list to navigation, dialogs and analytics, picking the branch
 * by the integer type code and reading the click payload from data. Branches that read data first
 * check its shape (a Pair, Comment, String or Int) and do nothing when it is null or of another
 * class; case 28 only checks for null before casting. Actions that need a signed-in or official
 * user are handed to the fragment's checkLogin or checkUserOfficial as closure objects, so the
 * real work runs later from the fragment. Most branches that act also log the click to both
 * analytics trackers.
 */
package app.framework.common.ui.bookdetail

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle

import androidx.core.os.bundleOf

import app.comment.model.Comment
import app.framework.common.ui.bookdetail.index.BookIndexActivity
import app.framework.common.ui.bookdetail.topfans.TopFansActivity
import app.framework.common.ui.comment.CommentActivity
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.settings.CommonTwoDialog

import app.model.Book
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo

import com.cozyread.app.R

import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics

import app.link.DeepLinkRouter

import kotlin.Pair
import com.google.android.play.core.assetpacks.ToastUtil

/**
 * Every branch reads state or services from this fragment, and requireContext throws
 * IllegalStateException when it is detached, so clicks must only arrive while the fragment is
 * attached.
 */
class BookDetailClickListener(val fragment: BookDetailFragment) : EpoxyOnItemClickListener {

    /**
     * Unlisted type codes are ignored, action is never read, and i only feeds the item-click
     * analytics in case 1.
     */
    override fun onClick(type: Int, data: Any?, action: String?, i: ItemSensorData?) {
        when (type) {
            1 -> {
                // Recommended book tap: data is (bookId, position), and both elements must be
                // Strings; bookId must also parse as an Int for the reader call.
                if (data != null && data is Pair<*, *>) {
                    val bookId = data.first as String
                    val pos = data.second as String
                    val recommend = fragment.recommend
                    if (recommend != null) {
                        // Cover/id pairs of the whole recommend list, with a missing cover URL
                        // kept as an empty string; they are stored only when both recommend and
                        // its data are non-null.
                        val topBooks = recommend.data?.map {
                            BookDetailTopBook(it.cover?.url ?: "", it.id)
                        }

                        if (topBooks != null) {
                            BookDetailPagerStore.put(
                                pos,
                                BookDetailViewPagerInfo(bookId, topBooks = topBooks.toMutableList())
                            )
                        }
                    }
                    // Opens the reader whether or not pager info was stored above; toInt throws
                    // NumberFormatException for a non-numeric bookId.
                    ReaderActivity.start(fragment.requireContext(), bookId.toInt(), source = "details")
                    AnalyticsTracker.mFbLogger.logEvent(
                        "recommend_book_click",
                        bundleOf("position" to "detail")
                    )
                    AnalyticsTracker.mAnalytics.logRecommendBookClick("detail")
                    // Missing item indices are reported as 0.
                    SensorsAnalytics.trackItemClickDefaults(
                        i?.indexInGroup ?: 0,
                        i?.indexInPage ?: 0,
                        pos,
                        "details",
                        bookId
                    )
                }
            }
            2 -> {
                // Comment like: data is (list position Int, Comment).
                if (data != null && data is Pair<*, *>) {
                    val pos = data.first as Int
                    val itemData = data.second as Comment
                    // Connectivity is checked before the login check, so an offline tap only shows
                    // a toast and no like is attempted.
                    val cm =
                        fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
                    val isConnected: Boolean = activeNetwork?.isConnected == true
                    if (!isConnected) {
                        ToastUtil.show(fragment.context, fragment.getString(R.string.no_network))
                    } else {
                        // The closure carries the position and comment so the like can be applied
                        // to that entry once the login check passes.
                        fragment.checkLogin(
                            665,
                            action = BookDetailFragmentAddLikeClosure(
                                fragment,
                                pos,
                                itemData
                            )
                        )
                    }
                    // Logged for every like tap, including offline taps that only showed the
                    // toast.
                    AnalyticsTracker.mFbLogger.logEvent("comment_like", bundleOf("position" to "detail"))
                    AnalyticsTracker.mAnalytics.logCommentLike()
                }
            }
            16 -> {
                // Comment report: only the comment id is passed on, and the report dialog is
                // reached through the login check.
                if (data != null && data is Comment) {
                    val commentId = data.commentId
                    fragment.checkLogin(
                        665,
                        action = BookDetailFragmentShowCommentReportDialogClosure(fragment, commentId)
                    )
                }
            }
            3 -> {
                // Cases 3 and 24 ignore data and differ only in the closure handed to
                // checkUserOfficial.
                fragment.checkUserOfficial(665, action = BookDetailFragmentOnEpoxyItemClickClosure7(fragment))
            }
            24 -> {
                fragment.checkUserOfficial(665, action = BookDetailFragmentOnEpoxyItemClickClosure11(fragment))
            }
            23 -> {
                if (data != null && data is Pair<*, *>) {
                    val pos = data.first as Int
                    val itemData = data.second as Comment
                    // Deletion waits for the dialog's confirm button; the closure keeps the
                    // position and comment for the confirm handler.
                    val dialog = CommonTwoDialog.newInstance(
                        fragment.getString(R.string.comment_delete_title),
                        fragment.getString(R.string.comment_delete_desc),
                        rightContent = fragment.getString(R.string.delete_cap)
                    )
                    dialog.onConfirm = BookDetailFragmentOnEpoxyItemClickClosure10x1x1(fragment, pos, itemData)
                    dialog.show(fragment.childFragmentManager, "DetailDeleteCommentDialog")
                }
            }
            4 -> {
                // data is (link, flag); each element is checked on its own, so a String link opens
                // even without a Boolean flag, and the flag is logged even without a link.
                if (data != null && data is Pair<*, *>) {
                    val link = data.first
                    if (link != null && link is String) {
                        DeepLinkRouter().openUrl(fragment.requireContext(), link)
                    }
                    val intent = data.second
                    if (intent != null && intent is Boolean) {
                        // True logs a writer-book click, false a writer click.
                        if (intent) {
                            AnalyticsTracker.mFbLogger.logEvent(
                                "detail_writer_book_click",
                                null
                            )
                            AnalyticsTracker.mAnalytics.logDetailWriterBookClick()
                        } else {
                            AnalyticsTracker.mFbLogger.logEvent(
                                "detail_writer_click",
                                null
                            )
                            AnalyticsTracker.mAnalytics.logDetailWriterClick()
                        }

                    }
                }
            }
            5 -> {
                // Cases 5, 10 and 11 do nothing until fragment.book is set.
                val book: Book? = fragment.book
                if (book != null) {
                    val context = fragment.requireContext()
                    val intent = Intent(context, CommentActivity::class.java)
                    intent.putExtra("book_id", book.id.toString())
                    // Request code 776 differs from the 777 used for the top-fans screen, so
                    // results from the two screens can be told apart by code.
                    fragment.startActivityForResult(intent, 776)
                    AnalyticsTracker.mFbLogger.logEvent("detail_comment_more", null)
                    AnalyticsTracker.mAnalytics.logDetailCommentMore()
                }
            }
            6 -> {
                // A whole-book report, not a chapter report; the chosen reason goes to the
                // fragment through the closure.
                val dialog = BookReportDialog()
                val args = Bundle()
                args.putBoolean("is_report_chapter", false)
                dialog.arguments = args
                dialog.onReasonSelected = BookDetailFragmentShowReportDialogClosure(fragment)
                dialog.show(fragment.childFragmentManager, null)
                AnalyticsTracker.mFbLogger.logEvent(
                    "detail_report_click",
                    bundleOf("position" to "bottom")
                )
                AnalyticsTracker.mAnalytics.logDetailReportClick("bottom")
            }
            8 -> {
                val context = fragment.requireContext()
                val intent = Intent(context, TopFansActivity::class.java)
                // Uses the fragment's bookId string instead of book.id, so this branch does not
                // wait for the book to load.
                intent.putExtra("book_id", fragment.bookId)
                fragment.startActivityForResult(intent, 777)
                AnalyticsTracker.mFbLogger.logEvent("detail_topfuns_click", null)
                AnalyticsTracker.mAnalytics.logDetailTopfunsClick()
            }
            11 -> {
                val book: Book? = fragment.book
                if (book != null) {
                    //先查作者主页链接
                    if (book.authorHomeLink.isNotEmpty()) {
                        DeepLinkRouter().openUrlWithSource(
                            fragment.requireContext(), book.authorHomeLink, "details"
                        )
                        AnalyticsTracker.mFbLogger.logEvent("detail_author_click", null)
                        AnalyticsTracker.mAnalytics.logDetailAuthorClick()
                    } else if (fragment.appLink.isNotEmpty()) {
                        DeepLinkRouter().openUrlWithSource(
                            fragment.requireContext(), fragment.appLink, "details"
                        )
                        AnalyticsTracker.mFbLogger.logEvent("detail_author_click", null)
                        AnalyticsTracker.mAnalytics.logDetailAuthorClick()
                    }
                }
            }
            10 -> {
                val book: Book? = fragment.book
                if (book != null) {
                    val context = fragment.requireContext()
                    val intent = Intent(context, BookIndexActivity::class.java)
                    intent.putExtra("book_id", book.id.toString())
                    // Started with the context rather than for result, unlike cases 5 and 8.
                    context.startActivity(intent)
                    AnalyticsTracker.mFbLogger.logEvent("detail_catalog_click", null)
                    AnalyticsTracker.mAnalytics.logDetailCatalogClick()
                }
            }
            9 -> {
                // data is the tag String, passed on with the book's section id.
                if (data != null && data is String) {
                    TagBookListActivity.Navigator.start(

                        fragment.requireContext(), data, fragment.book?.sectionId.toString()
                    )
                    AnalyticsTracker.mFbLogger.logEvent(
                        "tags_click",
                        bundleOf("position" to "detail")
                    )
                    AnalyticsTracker.mAnalytics.logTagsClick("detail")
                }
            }
            28 -> {
                // Switch the page to another book unless it is the one already shown
                if (data != null && (data as Int) != 0 && data != fragment.bookId.toInt()) {
                    // The book is reloaded before bookId is updated, so later taps compare against
                    // the new id. Example: while showing "12", data 34 loads "34"; data 0 or 12
                    // does nothing.
                    fragment.mViewModel.loadBook(data.toString())
                    fragment.bookId = data.toString()
                }
            }
            25 -> {
                // Opens the reader straight on the given id, with no pager data and no analytics.
                if (data != null && data is Int) {
                    ReaderActivity.start(
                        fragment.requireContext(),
                        data,
                        source = "details",
                    )
                }
            }
        }
    }
}
