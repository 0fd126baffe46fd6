/*
 * Placeholder page source shown while a chapter loads. It does no text work, and each call returns
 * a new single LOADING item with an empty TextPage(0), the title loading and progress 0. There is
 * no paging within it, since next and previous always return null.
 */
package com.welvano.app.model

import textlayout.TextPageBase as TextPage
import textlayout.bottom
import source.PageSource
import reader.text.TextLayout

class LoadingPageSource(
    private val chapterId: Int,
    private val startOffset: Int?,
    private val endOffset: Int?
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
            PageItem.PageStyle.LOADING,
            chapterId,
            TextPage.TextPage(0),
            0,
            pageSize = 1,
            "loading",
            "",
            ArrayList(),
            "0"
        )
    }

    /**
     * The index is ignored; the result matches openingPage.
     */
    override fun pageAt(index: Int): PageItem? {
        return PageItem(
            PageItem.PageStyle.LOADING,
            chapterId,
            TextPage.TextPage(0),
            0,
            pageSize = 1,
            "loading",
            "",
            ArrayList(),
            "0"
        )
    }

    override fun nextPage(index: Int): PageItem? {
        return null
    }

    override fun previousPage(index: Int): PageItem? {
        return null
    }
}
