/*
 * Turns one chapter's text into pages and hands them out as PageItem values by index. prepareText
 * splits the text into words. layoutPages then lays those words and the title out into pages, may
 * append one padding page, and resolves currentIndex from currentOffset. The page getters read
 * pages, so before layoutPages they return null. currentIndex and currentOffset are shared
 * position state, changed by layoutPages, setCurrentPage and findPageByOffset, and every item
 * built here shares the same titleLines, indexMap and lastPageExtras instances.
 */
package com.welvano.app.model

import group.deny.goodbook.common.config.DimenUtils

import textlayout.TextLine
import textlayout.TextWord
import textlayout.TextPageBase as TextPage
import textlayout.bottom
import textlayout.startOffset
import source.PageSource
import reader.text.TextLayout
import reader.text.TextParser

class ChapterContent(
    val chapterId: Int,
    val title: String,
    val content: String,
    private val firstIndex: Int?,
    private var lastIndex: Int?,
    val bookmarkPosition: MutableList<Int> = mutableListOf(),
    val styleType: Int,
    val titleHeight: Float = DimenUtils.dpToPx(0f),
    var minLastLine: Float = DimenUtils.dpToPx(0f),
) : PageSource() {

    /**
     * Index into pages of the page the reader is on; openingPage caps it at the last page when
     * picking the page.
     */
    var currentIndex = 0
    /**
     * Character offset of the reading position; layoutPages passes it to findPageByOffset so the
     * same text is found again after a relayout.
     */
    var currentOffset = 0

    val pages = mutableListOf<TextPage>()
    /**
     * Word list filled by prepareText and consumed by layoutPages, so prepareText must run first.
     */
    private val textLines = ArrayList<TextWord>()
    private val titleLines = ArrayList<TextLine>()
    /**
     * Length of renderedText, used as the search target when findPageByOffset receives -1.
     */
    private var contentLength = 0L
    var renderedText = ""
    private val hasTitle = titleHeight > 0
    /**
     * Attached as annotations only to the item for the last page; nothing in this class adds to
     * it.
     */
    private val lastPageExtras = ArrayList<Any>()
    val indexMap = linkedMapOf<Int, Int>()

    override fun id(): Int = chapterId

    override fun startOffsetValue(): Int? = firstIndex

    override fun endOffsetValue(): Int? = lastIndex

    override fun prepareText(layout: TextLayout, wordWrap: Boolean) {
        // Blank content, empty or whitespace only, is replaced with a fixed message; layoutPages
        // makes the same substitution so the split words and the laid-out text agree.
        val processed = content.ifBlank { "Content is empty, please report the error to us." }
        renderedText = processed
        contentLength = renderedText.length.toLong()
        textLines.clear()
        // Maps styleType to a language tag for splitWords, with an empty tag for unlisted values;
        // for example styleType 9 gives es.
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
        // styleType 17 bypasses splitWords and uses TextParser.split, so the tag chosen for it
        // above is not used.
        if (styleType == 17) {
            textLines += TextParser.split(renderedText)
        } else {
            textLines += TextLayout.splitWords(renderedText, language, wordWrap)
        }
    }

    override fun layoutPages(layout: TextLayout) {
        val config = layout.optionConfig
        config.getIndent()
        val title = title
        val pageContent = content.ifBlank { "Content is empty, please report the error to us." }
        layout.updatePaint()
        val words =
            layout.layoutWords(pageContent, textLines, config.getIndent())
        // Title lines are laid out only when hasTitle is false; otherwise the list stays empty and
        // 0 is passed as the title line count.
        val titleLayout = if (!hasTitle) {
            layout.layoutText(null, title)
        } else {
            emptyList()
        }
        titleLines.clear()
        titleLines.addAll(titleLayout)
        val layoutPageBlocks =
            layout.layoutPageBlocks(titleLayout.size, words)
        pages.clear()
        pages.addAll(layoutPageBlocks)
        // Adds one padding page when the last page ends high: with a title, a bottom above
        // titleHeight adds TextPage(0); otherwise a bottom below minLastLine adds an empty page
        // spanning layout.bottomY. Example: minLastLine 300 and a last bottom of 120 give one
        // extra page.
        if (pages.isNotEmpty()) {
            if (titleHeight > 0 || minLastLine > 0) {
                val lastPage = pages.last() as TextPage.TextPage
                val bottom = lastPage.bottom
                if (hasTitle && bottom < titleHeight) {
                    pages += TextPage.TextPage(0)
                } else if (bottom < minLastLine) {
                    val page =
                        TextPage.TextPage(
                            pages.size,
                            emptyList(),
                            0,
                            layout.bottomY,
                            layout.bottomY
                        )
                    pages += page
                }
            }
        }
        // Page boundaries move on every relayout, so currentIndex is looked up again from the
        // saved offset.
        findPageByOffset(currentOffset.toLong())
    }


    /**
     * Returns null when there are no pages; otherwise uses the page at currentIndex, capped at the
     * last index.
     */
    override fun openingPage(): PageItem? {
        val textPage = if (pages.isEmpty()) {
            null
        } else {
            pages[currentIndex.coerceAtMost(pages.size - 1)] as TextPage.TextPage
        }
        return if (textPage != null) {
            val item = PageItem(
                PageItem.PageStyle.CONTENT,
                chapterId,
                textPage,
                currentIndex,
                pages.size,
                title,
                content,
                titleLines,
                progressText(currentIndex)
            )
            if (isLastPage(currentIndex)) {
                item.annotations = lastPageExtras
            }
            item.hasTitle = hasTitle
            item.indexMap = indexMap
            // A page is bookmarked when its start offset is in bookmarkPosition and it has at
            // least one line, so padding pages without lines are never marked.
            item.isBookmark = (bookmarkPosition.contains(textPage.startOffset) && textPage.lines.isNotEmpty())
            item
        } else {
            null
        }
    }

    /**
     * Any index outside pages gives null.
     */
    override fun pageAt(index: Int): PageItem? {
        return if (index in pages.indices) {
            val safeIndex = index.coerceAtMost(pages.size - 1)
            val page = pages[safeIndex] as TextPage.TextPage
            val item = PageItem(
                PageItem.PageStyle.CONTENT,
                chapterId,
                page,
                index,
                pages.size,
                title,
                content,
                titleLines,
                progressText(index)
            )
            if (isLastPage(index)) {
                item.annotations = lastPageExtras
            }
            item.hasTitle = hasTitle
            item.indexMap = indexMap
            item.isBookmark = (bookmarkPosition.contains(page.startOffset) && page.lines.isNotEmpty())
            item
        } else {
            null
        }
    }

    /**
     * Builds the item after index. Example: with 5 pages, nextPage(3) gives page 4 and nextPage(4)
     * gives null.
     */
    override fun nextPage(index: Int): PageItem? {
        val targetIndex = index + 1
        return if (targetIndex < pages.size) {
            val safeIndex = targetIndex.coerceAtMost(pages.size - 1)
            if (pages.isEmpty()) {
                null
            } else {
                val page = pages[safeIndex] as TextPage.TextPage
                val item = PageItem(
                    PageItem.PageStyle.CONTENT,
                    chapterId,
                    page,
                    targetIndex,
                    pages.size,
                    title,
                    content,
                    titleLines,
                    progressText(targetIndex)
                )
                if (isLastPage(targetIndex)) {
                    item.annotations = lastPageExtras
                }
                item.hasTitle = hasTitle
                item.indexMap = indexMap
                item.isBookmark = (bookmarkPosition.contains(page.startOffset) && page.lines.isNotEmpty())
                item
            }
        } else {
            null
        }
    }
    /**
     * Builds the item before index. Example: previousPage(1) gives page 0 and previousPage(0)
     * gives null.
     */
    override fun previousPage(index: Int): PageItem? {
        val targetIndex = index - 1
        return if (targetIndex >= 0) {
            val safeIndex = targetIndex.coerceAtMost(pages.size - 1)
            if (pages.isEmpty()) {
                null
            } else {
                val page = pages[safeIndex] as TextPage.TextPage
                val item = PageItem(
                    PageItem.PageStyle.CONTENT,
                    chapterId,
                    page,
                    targetIndex,
                    pages.size,
                    title,
                    content,
                    titleLines,
                    progressText(targetIndex)
                )
                if (isLastPage(targetIndex)) {
                    item.annotations = lastPageExtras
                }
                item.hasTitle = hasTitle
                item.indexMap = indexMap
                item.isBookmark = (bookmarkPosition.contains(page.startOffset) && page.lines.isNotEmpty())
                item
            }
        } else {
            null
        }
    }

    /**
     * One-based position over the total; index 2 of 5 pages gives 3/5.
     */
    fun progressText(currentPageIndex: Int): String {
        return "${currentPageIndex + 1}/${pages.size}"
    }

    /**
     * True only for pages.size - 1, which is -1 when there are no pages.
     */
    fun isLastPage(currentIndex: Int): Boolean {
        if (currentIndex == pages.size - 1) {
            return true
        } else {
            return false
        }
    }

    /**
     * Clamps index into the page range and stores that page's start offset too, so a later
     * layoutPages returns to the same text. At least one page is needed.
     */
    fun setCurrentPage(index: Int) {
        val safeIndex = when {
            index < 0 -> 0
            index >= pages.size -> pages.size - 1
            else -> index
        }
        currentIndex = safeIndex
        currentOffset = (pages[safeIndex] as TextPage.TextPage).startOffset
    }

    // An offset of -1 searches for the end of the content.
    fun findPageByOffset(offset: Long) {
        val target = if (offset == -1L) {
            contentLength
        } else {
            offset
        }
        currentOffset = offset.toInt()
        // Scans pages in order. An exact start match picks that page, the first page starting past
        // the target picks the one before it, and otherwise the last page is picked. Example:
        // starts 0, 800 and 1600 with target 1000 give index 1, and target 2000 gives index 2.
        pages.forEachIndexed { index, page ->
            val pageOffset = (page as TextPage.TextPage).startOffset
            val offsetTarget = target.toInt()
            when {
                pageOffset == offsetTarget -> {
                    currentIndex = index
                    return
                }

                pageOffset > offsetTarget -> {
                    currentIndex = (index - 1)
                    return
                }

                index == pages.size - 1 -> {
                    currentIndex = index
                    return
                }
            }
        }
    }
}
