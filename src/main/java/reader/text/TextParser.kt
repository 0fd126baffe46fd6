package reader.text

import android.text.TextPaint
import textlayout.TextLine
import textlayout.TextPageBase.TextPage
import textlayout.TextWord
import textlayout.endsParagraph
import textlayout.hyphenated
import textlayout.lineStart
import textlayout.breakable
import java.text.BreakIterator
import java.util.Locale

/**
 * Splits text into runs, measures them, breaks them into lines and lines into pages.
 */
object TextParser {

    /** Width of the "-" drawn after a hyphenated run that ends a line, from the last measure. */
    var hyphenWidth = 0f

    fun parse(text: String, lang: String): ArrayList<TextWord> = splitByLang(text, lang)

    /** Thai has no spaces between words: the JDK's dictionary-based breaker finds them. */
    fun splitThai(text: String): ArrayList<TextWord> = splitByLang(text, "th")

    fun parse(text: String) = splitThai(text)

    fun split(text: String) = splitThai(text)

    fun segment(text: String) = splitThai(text)

    /**
     * One run per line-break opportunity of the language; a run that ends with a line feed ends
     * its paragraph and loses the line feed.
     */
    fun splitByLang(text: String, lang: String): ArrayList<TextWord> {
        val result = ArrayList<TextWord>()
        val it = BreakIterator.getLineInstance(Locale.forLanguageTag(lang))
        it.setText(text)
        var start = it.first()
        var end = it.next()
        var lineStart = true
        while (end != BreakIterator.DONE) {
            val raw = text.substring(start, end)
            val endsParagraph = raw.endsWith('\n') || raw.endsWith('\r') || end == text.length
            val seg = raw.trimEnd('\n', '\r')
            val justifiable = seg.isNotEmpty() && seg.last().isWhitespace()
            result.add(TextWord(start, seg.length, lineStart, endsParagraph, true, justifiable, false, seg))
            lineStart = endsParagraph
            start = end
            end = it.next()
        }
        return result
    }

    fun measureWords(words: List<TextWord>, paint: TextPaint) {
        for (w in words) w.width = paint.measureText(w.text, 0, w.text.length)
        hyphenWidth = paint.measureText("-")
    }

    fun measure(words: List<TextWord>, paint: TextPaint) = measureWords(words, paint)

    /**
     * Greedy line breaking: runs that may not be broken after stay with the next run; a group
     * that does not fit starts a new line, a paragraph end closes the line. A line's width
     * includes the indent of a paragraph's first line.
     */
    fun layoutLines(words: List<TextWord>, indent: Float, maxWidth: Float): ArrayList<TextLine> {
        val lines = ArrayList<TextLine>()
        var current = ArrayList<TextWord>()
        val group = ArrayList<TextWord>()
        var x = 0f
        var groupWidth = 0f
        var firstLine = true
        var paragraph = 0
        for (w in words) {
            if (w.lineStart && current.isEmpty() && group.isEmpty()) x = indent
            group.add(w)
            groupWidth += w.width
            if (!w.breakable && !w.endsParagraph) continue
            val tail = if (group.last().hyphenated) hyphenWidth else 0f
            if (current.isNotEmpty() && x + groupWidth + tail > maxWidth) {
                lines.add(TextLine(current, firstLine, false, current[0].offsetInText, paragraph, x))
                current = ArrayList()
                firstLine = false
                x = 0f
            }
            current.addAll(group)
            x += groupWidth
            group.clear()
            groupWidth = 0f
            if (w.endsParagraph) {
                lines.add(TextLine(current, firstLine, true, current[0].offsetInText, paragraph, x))
                current = ArrayList()
                firstLine = true
                paragraph++
                x = 0f
            }
        }
        current.addAll(group)
        if (current.isNotEmpty()) lines.add(TextLine(current, firstLine, false, current[0].offsetInText, paragraph, x + groupWidth))
        return lines
    }

    fun breakLines(words: List<TextWord>, indent: Float, maxWidth: Int): ArrayList<TextLine> =
        layoutLines(words, indent, maxWidth.toFloat())

    /**
     * Fills pages of the given height with lines in order; the first page starts below top. Each
     * line gets its top; lineSpace follows every line and paraSpace every paragraph end.
     */
    fun paginate(
        top: Float, height: Float, lines: List<TextLine>, lineHeight: Float,
        lineSpace: Number, paraSpace: Number
    ): ArrayList<TextPage> {
        val pages = ArrayList<TextPage>()
        var page = ArrayList<TextLine>()
        var y = top
        var bottom = top
        for (line in lines) {
            if (page.isNotEmpty() && y + lineHeight > height) {
                pages.add(TextPage(pages.size, page, page[0].offsetInText, height - bottom, bottom))
                page = ArrayList()
                y = 0f
            }
            line.top = y
            line.height = lineHeight
            page.add(line)
            bottom = y + lineHeight
            y = bottom + lineSpace.toFloat() + if (line.endsParagraph) paraSpace.toFloat() else 0f
        }
        if (page.isNotEmpty()) pages.add(TextPage(pages.size, page, page[0].offsetInText, height - bottom, bottom))
        return pages
    }
}
