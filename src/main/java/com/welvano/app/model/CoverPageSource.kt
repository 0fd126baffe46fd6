/*
 * Serves a book cover as one COVER item with a blank page; there is no text to prepare or lay out.
 * next and previous always return null, so paging never moves within it. The payload pairs the
 * book with readPosition, read at each call, so changing readPosition affects later items.
 */
package com.welvano.app.model

import app.model.Book
import textlayout.TextLine
import textlayout.TextPageBase as TextPage
import textlayout.bottom
import source.PageSource
import reader.text.TextLayout

class CoverPageSource(
    private val chapter: Book?,
    private val chapterId: Int,
    private val startOffset: Int?,
    private val endOffset: Int?,
    var readPosition: Int
) : PageSource() {

    override fun id(): Int = chapterId

    override fun startOffsetValue(): Int? = startOffset

    override fun endOffsetValue(): Int? = endOffset

    override fun prepareText(layout: TextLayout, wordWrap: Boolean) {
    }

    override fun layoutPages(layout: TextLayout) {
    }

    override fun openingPage(): PageItem? {
        return PageItem(
            PageItem.PageStyle.COVER,
            chapterId,
            TextPage.BlankPage(),
            0,
            pageSize = 1,
            "title",
            "",
            ArrayList<TextLine>(),
            "0"
        ).apply {
            payload = Pair(chapter, readPosition)
        }
    }

    /**
     * Ignores index and builds the same item as openingPage.
     */
    override fun pageAt(index: Int): PageItem? {
        return PageItem(
            PageItem.PageStyle.COVER,
            chapterId,
            TextPage.BlankPage(),
            0,
            pageSize = 1,
            "title",
            "",
            ArrayList<TextLine>(),
            "0"
        ).apply {
            payload = Pair(chapter, readPosition)
        }
    }

    override fun nextPage(index: Int): PageItem? {
        return null
    }

    override fun previousPage(index: Int): PageItem? {
        return null
    }
}
