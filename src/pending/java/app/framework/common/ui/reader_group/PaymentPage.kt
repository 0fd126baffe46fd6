package app.framework.common.ui.reader_group

import chapter.ChapterContent
import com.welvano.app.model.PageItem
import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterUnlockHint
import page.TextPage
import app.reader.chapter.PaymentState
import reader.text.TextLayout
import reader.text.TextParser
import java.util.ArrayList

/**
 * A chapter shown as a single payment page: first page and any index give the same page, and there
 * is no previous or next page within it.
 */
class PaymentPage(
    val chapterId: Int,
    val previousId: Int?,
    val nextId: Int?,
    val balance: Balance?,
    val unlockHint: ChapterUnlockHint?,
    val title: String,
    val content: String,
    val language: Int
) : ChapterContent() {
    var paymentState: PaymentState? = null
    val textSegments: ArrayList<Any> = ArrayList()
    val titleLines: ArrayList<Any> = ArrayList()
    var page: TextPage? = null
    var displayContent = ""

    override fun paginate(textLayout: TextLayout) {
        // Blank content is replaced by a fixed notice so there is always text to lay out.
        val contentList = textLayout.layoutLines(
            if (content.isBlank()) "Content is empty, please report the error to us." else content,
            textSegments,
            textLayout.config.contentWidth()
        )
        val titleList = textLayout.layoutTitle(null, title)
        titleLines.clear()
        titleLines.addAll(titleList)
        // The title line count is passed so the first page leaves room for the title; only the
        // first page is kept.
        val pages = textLayout.layoutPages(titleList.size, contentList)
        if (pages.isNotEmpty()) {
            page = pages[0]
        }
    }

    /**
     * Must run before paginate, which lays out the segments filled here.
     */
    override fun parse(textLayout: TextLayout, isLocal: Boolean) {
        displayContent =
            if (content.isBlank()) "Content is empty, please report the error to us." else content
        textSegments.clear()
        // Language 17 has its own segmentation; the others map to a locale tag.
        if (language == 17) {
            textSegments.addAll(TextParser.split(displayContent))
        } else {
            // Languages other than 7, 9 and 25 get an empty tag.
            val lang: String = when (language) {
                7 -> "en"
                9 -> "es"
                25 -> "fr"
                else -> ""
            }
            textSegments.addAll(TextLayout.split(displayContent, lang, isLocal))
        }
    }

    override fun id(): Int = chapterId

    override fun firstPage(): PageItem {
        // An empty page stands in when paginate produced no pages or has not run.
        val textPage = page ?: TextPage.Empty(0)
        return PageItem(PageItem.PageStyle.PAYMENT, chapterId, textPage, 0, 1, title, content, titleLines, "1/1").apply {
            this.paymentState = this@PaymentPage.paymentState //支付页相关数据设置给 PageItem
        }
    }

    override fun previousPage(current: Int): PageItem? = null

    override fun pageAt(current: Int): PageItem {
        val textPage: TextPage = page ?: TextPage.Empty(0)
        val item =
            PageItem(PageItem.PageStyle.PAYMENT, chapterId, textPage, 0, 1, title, content, titleLines, "1/1").apply {
                this.paymentState = this@PaymentPage.paymentState //支付页相关数据设置给 PageItem
            }
        return item
    }

    override fun nextPage(current: Int): PageItem? = null

    override fun nextChapterId(): Int? = nextId
    override fun previousChapterId(): Int? = previousId


}
