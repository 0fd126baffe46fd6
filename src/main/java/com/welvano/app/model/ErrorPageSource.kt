/*
 * Shows an error title and description as a single ERROR page. prepareText splits desc into words,
 * and layoutPages lays them out under the title and keeps only the first page. Nothing past that
 * page can be reached, since next and previous return null. Before layout, or if layout gives no
 * pages, the item holds an empty TextPage(0), and its payload is the chapter id.
 */
package com.welvano.app.model

import textlayout.TextLine
import textlayout.TextWord
import textlayout.TextPageBase as TextPage
import textlayout.bottom
import source.PageSource
import reader.text.TextLayout
import reader.text.TextParser

class ErrorPageSource(
    private val chapterId: Int,
    private val startOffset: Int?,
    private val endOffset: Int?,
    private val title: String,
    private val desc: String,
    private val styleType: Int
) : PageSource() {

    override fun id(): Int = chapterId

    override fun startOffsetValue(): Int? = startOffset

    override fun endOffsetValue(): Int? = endOffset

    /**
     * Words from prepareText, consumed by layoutPages, so prepareText must run first.
     */
    private val lines = ArrayList<TextWord>()
    private var renderedText = ""
    private var firstPage: TextPage? = null

    override fun prepareText(layout: TextLayout, wordWrap: Boolean) {
        // A blank desc is replaced with a fixed message; layoutPages makes the same substitution
        // so the split words and the laid-out text agree.
        val processed = desc.ifBlank { "Content is empty, please report the error to us." }
        renderedText = processed
        lines.clear()
        val language = when (styleType) {
            1, 2 -> "zh"
            7 -> "en"
            9 -> "es"
            11 -> "id"
            13 -> "pt"
            17 -> "th"
            21 -> "ru"
            25 -> "fr"
            27 -> "de"
            else -> ""
        }
        // styleType 17 is split by TextParser; other values go to splitWords with the tag above,
        // which is empty for unlisted values.
        if (styleType == 17) {
            lines += TextParser.split(renderedText)
        } else {
            lines += TextLayout.splitWords(renderedText, language, wordWrap)
        }
    }

    override fun layoutPages(layout: TextLayout) {
        val pageContentLines = layout.layoutWords(
            desc.ifBlank { "Content is empty, please report the error to us." },
            lines,
            layout.optionConfig.getIndent()
        )
        val titleLines = layout.layoutText(null, title)
        val layoutPageBlocks =
            layout.layoutPageBlocks(
                titleLines.size,
                pageContentLines
            )
        // firstPage is only overwritten when layout gives pages, so an empty result keeps the
        // earlier page.
        if (layoutPageBlocks.isNotEmpty()) {
            firstPage = layoutPageBlocks[0]
        }
    }

    override fun openingPage(): PageItem? {
        return PageItem(
            PageItem.PageStyle.ERROR,
            chapterId,
            firstPage ?: TextPage.TextPage(0),
            0,
            pageSize = 1,
            title,
            desc,
            ArrayList(),
            "0"
        ).apply { payload = chapterId }
    }

    override fun pageAt(index: Int): PageItem? {
        return PageItem(
            PageItem.PageStyle.ERROR,
            chapterId,
            firstPage ?: TextPage.TextPage(0),
            0,
            pageSize = 1,
            title,
            desc,
            ArrayList(),
            "0"
        ).apply { payload = chapterId }
    }

    override fun nextPage(index: Int): PageItem? {
        return null
    }

    override fun previousPage(index: Int): PageItem? {
        return null
    }
}
