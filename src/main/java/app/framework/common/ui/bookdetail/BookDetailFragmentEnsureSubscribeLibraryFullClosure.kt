/*
 * Reacts to the boolean result of adding the book to the library: true swaps the add button to the
 * in-library icon, sets inLibrary and toasts that the book was added.
 */
package app.framework.common.ui.bookdetail

import app.ui.binding.BookDetailBinding2
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil

internal class BookDetailFragmentEnsureSubscribeLibraryFullClosure(
    private val bookFragment: BookDetailFragment
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        if (b) {
            with(bookFragment) {
                (mBinding as BookDetailBinding2).bookDetailAdd.setImageResource(R.drawable.ic_book_detail_in_library)
                inLibrary = true
                ToastUtil.show(context, getString(R.string.added_to_library))
            }
        } else {
            // On false only the library-full toast appears; inLibrary and the icon keep their
            // previous state.
            ToastUtil.show(
                bookFragment.requireContext(),
                bookFragment.getString(R.string.library_book_full)
            )
        }
    }
}
