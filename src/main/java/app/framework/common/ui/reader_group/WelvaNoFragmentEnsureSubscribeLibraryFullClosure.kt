/*
 * Reacts to library-add results, each given as a book ID and a success flag, by updating the add
 * button and showing a toast.
 */
package app.framework.common.ui.reader_group

import com.google.android.play.core.assetpacks.ToastUtil

import android.view.View
import com.cozyread.app.R

/**
 * Updates the add-to-library button for the current book and reports the
 * user-visible result.
 */
internal class WelvaNoFragmentEnsureSubscribeLibraryFullClosure(
    private val fragment: WelvaNoFragment,
) : (Pair<Int, Boolean>) -> Unit {

    override fun invoke(event: Pair<Int, Boolean>) {
        if (fragment.bookId != event.first) return

        // True hides the add button. False keeps it visible, and the toast below then reports a
        // full library.
        fragment.mBinding.readerAddToLibrary.visibility = if (event.second) View.GONE else View.VISIBLE

        if (event.second) {
            ToastUtil.show(fragment.context, fragment.getString(R.string.added_to_library))
        } else {
            ToastUtil.show(fragment.requireContext(), fragment.getString(R.string.library_book_full))
        }
    }
}
