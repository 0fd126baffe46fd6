/*
 * Opens the gift-pack vote dialog for this book with the fragment as its listener; bookId.toInt()
 * throws if bookId is not a valid integer.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog

internal class BookDetailFragmentOnEpoxyItemClickClosure11(private val bookFragment: BookDetailFragment) : () -> Unit {
    override fun invoke() {
        GiftsPackVoteFragmentDialog.newInstance(
            bookFragment.bookId.toInt(),
            2,
            "details",
            true
        ).apply {
            listener = bookFragment
        }.show(bookFragment.childFragmentManager, null)
    }
}
