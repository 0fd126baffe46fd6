/*
 * Shows a chapter's payment screen to the reader as a source with a single page. prepareText must
 * run before layoutPages, because it fills textSegments, which layoutPages passes to the word
 * layout. layoutPages keeps the title lines and only the first page block. openingPage and pageAt
 * then wrap that block in a one-page PAYMENT item that carries paymentState. previousPage and
 * nextPage always return null, and the neighbouring chapter ids are returned as the offsets.
 */
package app.framework.common.ui.reader_group

import source.PageSource
import com.welvano.app.model.PageItem
import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterUnlockHint
import textlayout.TextPageBase as TextPage
import textlayout.TextLine
import textlayout.TextWord
import app.reader.chapter.PaymentState
import reader.text.TextLayout
import reader.text.TextParser
import java.util.ArrayList

class PaymentPage(
    val chapterId: Int,
    val previousId: Int?,
    val nextId: Int?,
    val balance: Balance?,
    val unlockHint: ChapterUnlockHint?,
    val title: String,
    val content: String,
    val language: Int
) : PageSource() {
    /**
     * Attached as the payload of every PageItem built here; paymentPage and paymentInfo both just
     * read it back.
     */
    var paymentState: PaymentState? = null
    val paymentPage get() = paymentState
    val paymentInfo get() = paymentState
    val textSegments: ArrayList<TextWord> = ArrayList()
    val titleLines: ArrayList<TextLine> = ArrayList()
    var page: TextPage? = null
    var displayContent = ""

    override fun layoutPages(textLayout: TextLayout) {
        // Blank content is replaced by the fallback message, so the layout never receives empty
        // text.
        val contentList = textLayout.layoutWords(
            if (content.isBlank()) "Content is empty, please report the error to us." else content,
            textSegments,
            textLayout.config.getIndent()
        )
        val titleList = textLayout.layoutText(null, title)
        titleLines.clear()
        titleLines.addAll(titleList)
        val pages = textLayout.layoutPageBlocks(titleList.size, contentList)
        // Any pages after the first are dropped; if none come back, page stays null and
        // openingPage and pageAt fall back to a blank TextPage(0).
        if (pages.isNotEmpty()) {
            page = pages[0]
        }
    }

    override fun prepareText(textLayout: TextLayout, isLocal: Boolean) {
        displayContent =
            if (content.isBlank()) "Content is empty, please report the error to us." else content
        textSegments.clear()
        // Language 17 has its own segmentation; the others map to a locale tag.
        if (language == 17) {
            textSegments.addAll(TextParser.split(displayContent))
        } else {
            // Codes without a mapping pass an empty language string to splitWords.
            val lang: String = when (language) {
                7 -> "en"
                9 -> "es"
                25 -> "fr"
                else -> ""
            }
            textSegments.addAll(TextLayout.splitWords(displayContent, lang, isLocal))
        }
    }

    override fun id(): Int = chapterId

    override fun openingPage(): PageItem {
        val textPage = page ?: TextPage.TextPage(0)
        return PageItem(PageItem.PageStyle.PAYMENT, chapterId, textPage, 0, 1, title, content, titleLines, "1/1").apply {
            this.payload = this@PaymentPage.paymentState //支付页相关数据设置给 PageItem
        }
    }

    override fun previousPage(current: Int): PageItem? = null

    override fun pageAt(current: Int): PageItem {
        val textPage: TextPage = page ?: TextPage.TextPage(0)
        val item =
            PageItem(PageItem.PageStyle.PAYMENT, chapterId, textPage, 0, 1, title, content, titleLines, "1/1").apply {
                this.payload = this@PaymentPage.paymentState //支付页相关数据设置给 PageItem
            }
        return item
    }

    override fun nextPage(current: Int): PageItem? = null

    override fun endOffsetValue(): Int? = nextId
    override fun startOffsetValue(): Int? = previousId


}
