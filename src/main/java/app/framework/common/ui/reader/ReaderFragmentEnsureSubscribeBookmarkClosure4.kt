/*
 * Keeps only the bookmarks whose chapterId equals the view model's current chapter id, which is
 * read on each call.
 */
package app.framework.common.ui.reader

import app.model.Bookmark

internal class ReaderFragmentEnsureSubscribeBookmarkClosure4(
    private val fragment: ReaderFragment,
) : (List<Bookmark>) -> List<Bookmark> {

    override fun invoke(it: List<Bookmark>): List<Bookmark> {
        return it.filter { bookmark ->
            bookmark.chapterId == fragment.mViewModel.mCurrentChapter.id
        }
    }
}
