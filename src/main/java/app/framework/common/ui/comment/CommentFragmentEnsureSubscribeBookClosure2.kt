/*
 * Fills the comment screen's book header with the title, cover image and score. Every value is
 * read from the fragment's own book field, not from the book passed in.
 */
package app.framework.common.ui.comment

import androidx.activity.HeartBeatComponentFactory
import com.bumptech.glide.Glide
import androidx.core.view.isVisible
import app.model.Book
import com.cozyread.app.R
import image.ImageOptions

internal class CommentFragmentEnsureSubscribeBookClosure2(private val fragment: CommentFragment) : (Book) -> Unit {
    override fun invoke(book: Book) {
        fragment.mBinding.bookTitle.text = fragment.book?.bookName
        // A null book or null cover gives an empty URL string rather than null.
        HeartBeatComponentFactory.loadWithPlaceholder(
            Glide.with(fragment.mBinding.bookImage),
            fragment.book?.cover?.url ?: "",
            R.drawable.default_cover,
            R.drawable.place_holder_cover
        )
            .apply(ImageOptions.defaultOptions())
            .into(fragment.mBinding.bookImage)
        // Only an exact 0f counts as unrated. A null book or null score is unequal to 0f and takes
        // the else branch.
        if (fragment.book?.score == 0f) {
            fragment.mBinding.score.text = fragment.resources.getString(R.string.detail_no_score)
            fragment.mBinding.tvScore.isVisible = false
        } else {
            fragment.mBinding.tvScore.isVisible = true
            // Formats to one decimal place, e.g. 4f shows as 4.0, with the separator following the
            // default locale.
            fragment.mBinding.tvScore.text = String.format("%.1f", fragment.book?.score)
            fragment.mBinding.score.text = fragment.resources.getString(R.string.score)
        }
    }
}
