/*
 * Page source that lays out a locked chapter as a single unlock page. prepareText must run before
 * layoutPages: the first splits the text into words, and the second lays out the title and body
 * from those words and keeps the first page block. openingPage and pageAt then build the same
 * PageItem with UNLOCK style and page 1/1. Its payload carries the chapter info and a balance
 * taken from the unlock hint.
 */
package app.framework.common.ui.reader_group

import app.model.ChapterDownloadList
import com.welvano.app.model.PageItem
import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterUnlockHint
import app.reader.chapter.ReaderBalance
import app.reader.chapter.ReaderChapterInfo
import reader.text.TextLayout
import reader.text.TextParser
import textlayout.TextPageBase as TextPage
import textlayout.TextLine
import textlayout.TextWord
import source.PageSource

class UnlockChapterPage(
    private val chapterIndex: Int,
    private val prevId: Int?,
    private val nextId: Int?,
    private val balance: Balance?,
    val unlockHint: ChapterUnlockHint,
    private val chapterInfo: ChapterDownloadList,
    private val title: String,
    private val content: String,
    private val languageType: Int
) : PageSource() {

    /**
     * First laid-out page block; it stays null, or keeps its old value, when layout yields no
     * blocks.
     */
    private var firstLine: TextPage? = null
    private val pageLines = ArrayList<TextWord>()
    private val titleLines = ArrayList<TextLine>()
    private var pageContent = ""

    /**
     * Blank content is replaced by a fixed message, and the word list is rebuilt from scratch on
     * each call.
     */
    override fun prepareText(layout: TextLayout, isInsertSpace: Boolean) {
        pageContent = content.ifBlank {
            "Content is empty, please report the error to us."
        }
        pageLines.clear()
        // Type 17 has its own parser; 7, 9 and 25 select a word-splitting locale
        if (languageType == 17) {
            pageLines.addAll(TextParser.parse(pageContent))
        } else {
            val locale = when (languageType) {
                25 -> "fr"
                9 -> "es"
                7 -> "en"
                else -> ""
            }
            pageLines.addAll(TextLayout.splitWords(pageContent, locale, isInsertSpace))
        }
    }

    /**
     * Relies on pageLines having been filled by prepareText; the title line count is passed with
     * the body lines to layoutPageBlocks.
     */
    override fun layoutPages(layout: TextLayout) {
        val bodyList = layout.layoutWordsRange(
            content.ifBlank { "Content is empty, please report the error to us." },
            pageLines,
            layout.optionConfig.getIndent()
        )
        val titles = layout.layoutText(null, title)
        titleLines.clear()
        titleLines.addAll(titles)
        val list = layout.layoutPageBlocks(titles.size, bodyList)
        if (list.isNotEmpty()) {
            firstLine = list[0] as TextPage
        }
    }

    override fun id(): Int = chapterIndex
    /**
     * The neighbour ids passed in are returned as the start and end offsets.
     */
    override fun startOffsetValue(): Int? = prevId
    override fun endOffsetValue(): Int? = nextId
    /**
     * Previous and next pages within the chapter are always null, so this source holds one page.
     */
    override fun previousPage(chapterIndex: Int): PageItem? = null
    override fun openingPage(): PageItem {
        val pageItem = PageItem(
            PageItem.PageStyle.UNLOCK, chapterIndex,
            firstLine ?: TextPage.TextPage(0), 0, 1, title, content, titleLines, "1/1"
        )
        // A missing balance counts as 0 coin and 0 premium.
        pageItem.payload = ReaderChapterInfo(chapterInfo).also {
            it.balance = ReaderBalance(
                unlockHint.type,
                balance?.coin ?: 0,
                balance?.premium ?: 0,
                unlockHint.dedicatedPremium,
                unlockHint.realPrice,
                unlockHint.originalPrice
            )
        }
        return pageItem
    }

    /**
     * The argument is ignored, and any index yields the same page as openingPage.
     */
    override fun pageAt(chapterIndex: Int): PageItem {
        val pageItem = PageItem(
            PageItem.PageStyle.UNLOCK, this.chapterIndex,
            firstLine ?: TextPage.TextPage(0), 0, 1, title, content, titleLines, "1/1"
        )
        pageItem.payload = ReaderChapterInfo(chapterInfo).also {
            it.balance = ReaderBalance(
                unlockHint.type,
                balance?.coin ?: 0,
                balance?.premium ?: 0,
                unlockHint.dedicatedPremium,
                unlockHint.realPrice,
                unlockHint.originalPrice
            )
        }
        return pageItem
    }


    override fun nextPage(chapterIndex: Int): PageItem? = null
}
