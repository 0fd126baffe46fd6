package app.framework.common.ui.reader_group

import app.model.Bookmark

/**
 * Maps bookmarks into the positions consumed by the reader view.
 */
internal object WelvaNoFragmentEnsureSubscribeBookmarkClosure5 : (List<Bookmark>) -> List<Int> {

    /**
     * Positions keep the bookmarks' order before m0 is applied to the mapped list.
     */
    override fun invoke(bookmarks: List<Bookmark>): List<Int> = bookmarks.map(Bookmark::chapterPosition).m0()
}
