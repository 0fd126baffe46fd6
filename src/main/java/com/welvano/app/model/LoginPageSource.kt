/*
 * Lays out a title and content as one LOGIN page. prepareText splits the content into words, and
 * layoutPages lays them out under the title, keeping the title lines and only the first page. Both
 * page getters then return that page with progress 1/1, while next and previous return null.
 * Before layout, or if layout gives no pages, an empty TextPage(0) is used. Unlike
 * ErrorPageSource, it passes the laid-out title lines to the item and sets no payload.
 */
package com.welvano.app.model

import textlayout.TextLine
import textlayout.TextWord
import textlayout.TextPageBase as TextPage
import textlayout.bottom
import source.PageSource
import reader.text.TextLayout
import reader.text.TextParser

class LoginPageSource(
    private val chapterId: Int,
    private val startOffset: Int?,
    private val endOffset: Int?,
    private val title: String,
    private val content: String,
    private val styleType: Int
) : PageSource() {

    override fun id(): Int = chapterId

    override fun startOffsetValue(): Int? = startOffset

    override fun endOffsetValue(): Int? = endOffset

    private val lines = ArrayList<TextWord>()
    /**
     * Title lines from the latest layoutPages call, shared by reference with every item built
     * afterwards.
     */
    private val titles = ArrayList<TextLine>()
    private var renderedText = ""
    private var firstPage: TextPage? = null

    override fun prepareText(layout: TextLayout, wordWrap: Boolean) {
        // Blank content becomes a fixed message, the same substitution layoutPages makes, so the
        // split words and the laid-out text agree.
        val processed = content.ifBlank { "Content is empty, please report the error to us." }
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
        // styleType 17 is split by TextParser; other values go to splitWords with the mapped tag,
        // which is empty for unlisted values.
        if (styleType == 17) {
            lines += TextParser.split(renderedText)
        } else {
            lines += TextLayout.splitWords(renderedText, language, wordWrap)
        }
    }

    override fun layoutPages(layout: TextLayout) {
        val pageContentLines = layout.layoutWords(
            content.ifBlank { "Content is empty, please report the error to us." },
            lines,
            layout.optionConfig.getIndent()
        )
        val titleLines = layout.layoutText(null, title)
        titles.clear()
        titles.addAll(titleLines)
        val layoutPageBlocks =
            layout.layoutPageBlocks(
                titleLines.size,
                pageContentLines
            )
        // An empty layout keeps any first page stored earlier.
        if (layoutPageBlocks.isNotEmpty()) {
            firstPage = layoutPageBlocks[0]
        }
    }

    override fun openingPage(): PageItem? {
        val textPage = firstPage ?: TextPage.TextPage(0)
        return PageItem(
            PageItem.PageStyle.LOGIN,
            chapterId,
            textPage,
            0,
            1,
            title,
            content,
            titles,
            "1/1"
        )
    }

    override fun pageAt(index: Int): PageItem? {
        val textPage = firstPage ?: TextPage.TextPage(0)
        return PageItem(
            PageItem.PageStyle.LOGIN,
            chapterId,
            textPage,
            0,
            1,
            title,
            content,
            titles,
            "1/1"
        )
    }

    override fun nextPage(index: Int): PageItem? {
        return null
    }

    override fun previousPage(index: Int): PageItem? {
        return null
    }
}
