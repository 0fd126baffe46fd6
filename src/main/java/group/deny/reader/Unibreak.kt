package group.deny.reader

import java.text.BreakIterator
import java.util.Locale

/**
 * Unicode word and line break opportunities, filled the way TextLayout.splitWords reads them: one
 * byte per char telling whether a break may follow it. Line: 0 must break, 1 may break, 2 no
 * break, 3 inside a character. Word: 0 break, 1 no break, 2 inside a character. Built on the
 * JDK's BreakIterator.
 */
object Unibreak {

    fun setWordBreaks(text: String, lang: String, breaks: ByteArray) {
        fill(text, breaks, BreakIterator.getWordInstance(Locale.forLanguageTag(lang)), 1, 0, 2)
    }

    fun setLineBreakString(text: String, lang: String, breaks: ByteArray) {
        fill(text, breaks, BreakIterator.getLineInstance(Locale.forLanguageTag(lang)), 2, 1, 3)
        for (i in text.indices) {
            if (text[i] == '\n' || (text[i] == '\r' && text.getOrNull(i + 1) != '\n')) breaks[i] = 0
        }
        if (text.isNotEmpty()) breaks[text.length - 1] = 0
    }

    private fun fill(text: String, breaks: ByteArray, it: BreakIterator, no: Byte, yes: Byte, inside: Byte) {
        breaks.fill(no, 0, text.length)
        it.setText(text)
        var b = it.next()
        while (b != BreakIterator.DONE) {
            if (b > 0) breaks[b - 1] = yes
            b = it.next()
        }
        for (i in text.indices) if (Character.isHighSurrogate(text[i])) breaks[i] = inside
        if (text.isNotEmpty()) breaks[text.length - 1] = 0
    }
}
