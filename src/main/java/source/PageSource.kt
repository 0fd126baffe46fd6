package source

import com.welvano.app.model.PageItem
import reader.text.TextLayout

/**
 * One chapter's worth of pages in the reader (text, cover, loading, error, login, unlock or
 * payment): it prepares its text, lays it out into pages with the reader's TextLayout and hands
 * out pages by index. ReaderView reads it under its own names (below the abstract members).
 */
abstract class PageSource {

    abstract fun id(): Int

    /** The previous chapter's id, null at the first chapter. */
    abstract fun startOffsetValue(): Int?

    /** The next chapter's id, null at the last chapter. */
    abstract fun endOffsetValue(): Int?

    abstract fun prepareText(layout: TextLayout, wordWrap: Boolean)

    abstract fun layoutPages(layout: TextLayout)

    /** The page the chapter opens on (its current page). */
    abstract fun openingPage(): PageItem?

    abstract fun pageAt(index: Int): PageItem?

    /** The page after index in this chapter, null past its end. */
    abstract fun nextPage(index: Int): PageItem?

    /** The page before index in this chapter, null before its start. */
    abstract fun previousPage(index: Int): PageItem?

    fun chapterId(): Int = id()
    fun previousChapterId(): Int? = startOffsetValue()
    fun nextChapterId(): Int? = endOffsetValue()
    fun layoutChapter(layout: TextLayout, hyphen: Boolean) = prepareText(layout, hyphen)
    fun renderChapter(layout: TextLayout) = layoutPages(layout)
    fun currentPage(): PageItem? = openingPage()
    fun pageAtIndex(index: Int): PageItem? = pageAt(index)
    fun prevPage(index: Int): PageItem? = previousPage(index)
}
