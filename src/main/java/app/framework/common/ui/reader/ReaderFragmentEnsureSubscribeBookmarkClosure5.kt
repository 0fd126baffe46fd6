/*
 * Maps bookmarks to their chapterPosition values in the same order and returns them as a mutable
 * list.
 */
package app.framework.common.ui.reader

import app.model.Bookmark

internal object ReaderFragmentEnsureSubscribeBookmarkClosure5 : (List<Bookmark>) -> List<Int> {

    override fun invoke(it: List<Bookmark>) = it.map { bookmark ->
        bookmark.chapterPosition
    }.toMutableList()
}
