/*
 * Applies a loaded book and its extension to the reader screen. It copies the auto-subscribe
 * flags, sets the titles and the page view's cover item, and picks the chapter to open next. It
 * then loads the cover twice with Glide, once as a sized rounded bitmap and once into the index
 * image. Last, it resets the read timer and sends a read-start analytics event.
 */
package app.framework.common.ui.reader

import android.content.res.Resources
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.BookAndExtension
import group.deny.goodbook.common.config.DimenUtils as DensityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cozyread.app.R
import group.deny.app.analytics.SensorsAnalytics

internal class ReaderFragmentEnsureSubscribeBookClosure(
    private val fragment: ReaderFragment,
) : (BookAndExtension) -> Unit {

    override fun invoke(it: BookAndExtension) {
        val extension = it.extension
        val book = it.book
        fragment.mAutoSubscribe = extension.autoSubscribe
        fragment.mAutoSubscribeNextChapter = fragment.mViewModel.autoSubscribe
        fragment.mBinding.toolbar.title = book.bookName
        fragment.mBinding.readerBookName.text = book.bookName
        fragment.mBinding.readerPageView.setCoverItem(book)
        // A positive mChapterId wins, and zero or below falls back to the chapter saved in the
        // extension; for example, mChapterId 0 with extension.chapterId 12 gives 12.
        fragment.nextChapterId = if (fragment.mChapterId > 0) {
            fragment.mChapterId
        } else {
            extension.chapterId
        }
        // A null cover or null vert becomes an empty string rather than null.
        val url = book.cover?.vert ?: ""
        // 侧滑书籍目录书籍封面
        val widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels
        val request = Glide.with(fragment)
            .asBitmap()
            .load(url)
            .centerCrop()
            .transform(RoundedCorners(DensityUtils.dp2px(4.0f).toInt()))
            .error(R.drawable.default_cover)
        // The target is 40% of the screen width with a 3:4 ratio; on a screen 1080 px wide that is
        // 432 x 576 px.
        val width = widthPixels * 0.4f // 宽度
        request.into(CoverBitmapTarget(fragment, width.toInt(), (width * 4 / 3).toInt()))
        Glide.with(fragment.mBinding.indexBookImage)
            .load(url)
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(fragment.mBinding.indexBookImage)
        // Read time restarts at zero and resumeTime is set to now before the read-start event is
        // sent.
        fragment.updateReadTime(0L)
        fragment.resumeTime = System.currentTimeMillis()
        SensorsAnalytics.trackReadStart(
            bookId = fragment.bookId().toString(),
            sourcePage = fragment.sourcePage,
            userFirstRead = fragment.mViewModel.firstOpen,
            sourcePosition = fragment.sourcePosition
        )
    }
}
