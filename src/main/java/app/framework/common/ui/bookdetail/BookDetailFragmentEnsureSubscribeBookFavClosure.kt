/*
 * Shows the favourite flag as the add-to-library button icon and copies it into
 * fragment.inLibrary, which the add/remove click handler reads to choose between adding and
 * removing.
 */
package app.framework.common.ui.bookdetail

import app.ui.binding.BookDetailBinding2 as BookDetailBinding
import com.cozyread.app.R

internal class BookDetailFragmentEnsureSubscribeBookFavClosure(private val fragment: BookDetailFragment) : (Boolean) -> Unit {
    override fun invoke(fav: Boolean) {
        if (fav) {
            (fragment.mBinding as BookDetailBinding).bookDetailAdd.setImageResource(
                R.drawable.ic_book_detail_in_library
            )
            // The flag must match the icon, or the next click would do the opposite of what the
            // button shows.
            fragment.inLibrary = true
        } else {
            (fragment.mBinding as BookDetailBinding).bookDetailAdd.setImageResource(
                R.drawable.ic_book_detail_add_to_library
            )
            fragment.inLibrary = false
        }
    }
}
