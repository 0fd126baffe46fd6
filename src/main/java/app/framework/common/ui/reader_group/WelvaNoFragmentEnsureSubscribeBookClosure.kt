/*
 * Handles loaded book data by copying the badge text and book name into the fragment and its
 * views, then loading the cover with Glide. It then sets the chapter total, restarts the reading
 * timer and logs a read-start event.
 */
package app.framework.common.ui.reader_group

import com.bumptech.glide.Glide
import app.model.BookAndExtension
import group.deny.app.analytics.SensorsAnalytics
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

internal class WelvaNoFragmentEnsureSubscribeBookClosure(private val fragment: WelvaNoFragment) : (BookAndExtension) -> Unit {
    override fun invoke(value: BookAndExtension) {
        val bookDetail = value.book
        val bookExtension = value.extension
        fragment.bookFreeStatus = bookExtension.badgeText
        fragment.refreshBookInfo()
        fragment.mBinding.toolbar.title = bookDetail.bookName
        fragment.mBinding.drawerTitle.text = bookDetail.bookName

        val requests = Glide.with(fragment.mBinding.indexBookImage)
        // A null cover gives an empty URL, so load is still called with the error and placeholder
        // drawables set.
        val coverUrl = bookDetail.cover?.url ?: ""
        requests.load(coverUrl)
            .error(com.cozyread.app.R.drawable.default_cover)
            .placeholder(com.cozyread.app.R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade()).into(fragment.mBinding.indexBookImage)
        // A positive lazily held count wins; a count of 0 or less falls back to the book's own
        // chapterCount.
        fragment.totalChapters = if (fragment.chapterCountLazy.value > 0) {
            fragment.chapterCountLazy.value
        } else {
            bookDetail.chapterCount
        }
        // The timer is reset to zero and the open time recorded before the read-start event is
        // sent, so the event follows a fresh session start.
        fragment.startTime(0L)
        fragment.mOpenTime = System.currentTimeMillis()
        SensorsAnalytics.trackReadStart(
            fragment.bookId.toString(),
            fragment.sourcePage,
            fragment.mViewModel.isInHistory,
            fragment.sourcePosition
        )
    }
}
