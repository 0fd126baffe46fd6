/*
 * Filters a bookmark list down to the entries whose chapter ID matches the view model's current
 * chapter.
 */
package app.framework.common.ui.reader_group

import app.model.Bookmark

/**
 * Keeps bookmarks that belong to the current chapter.
 */
internal class WelvaNoFragmentEnsureSubscribeBookmarkClosure4(
    private val fragment: WelvaNoFragment,
) : (List<Bookmark>) -> List<Bookmark> {

    override fun invoke(bookmarks: List<Bookmark>): List<Bookmark> {
        // Read once per call, so every bookmark is compared against the same chapter ID.
        val chapterId = fragment.viewModel.currentChapter().chapterId

        return bookmarks.filter { bookmark -> bookmark.chapterId == chapterId }
    }
}
