/*
 * Turns text into measured runs, lines and pages, and draws them on a Canvas with the three paints
 * of a PaintSet. splitWords cuts text into runs, either through language helpers or through
 * Unibreak break tables with optional hyphenation. The layout methods then measure those runs and
 * pack them into TextLine objects no wider than lineWidth. layoutPageBlocks hands the lines to the
 * paginator with the height left between the margins, and drawPage draws each line with indent and
 * justification. The class observes the options and reapplies typeface, size, colour and the
 * indent width after every change; lineWidth and page height derive from contentWidth and bottomY,
 * which start at 0.
 */
package reader.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import group.deny.reader.Unibreak
import group.deny.reader.config.OptionConfig
import hyphenation.LanguageRule
import hyphenation.WordSplitter
import reader.paint.PaintSet
import textlayout.TextLine
import textlayout.TextPageBase
import textlayout.TextWord as TextRun
import textlayout.breakable
import textlayout.endsParagraph
import textlayout.hyphenated
import textlayout.justifiable
import textlayout.lineStart
import textlayout.runs
import textlayout.start
import kotlin.math.abs

/**
 * Core text measurement and layout engine.
 * Handles paint configuration, word splitting, line layout and page layout.
 */
class TextLayout(
    val paintSet: PaintSet,
    val optionConfig: OptionConfig
) : OptionConfig.ConfigObserver {

    /** The reader screens read the options under this name. */
    val config: OptionConfig get() = optionConfig

    /**
     * Recomputed by updatePaint and added before runs that start a paragraph whenever indentation
     * is requested.
     */
    var indentWidth = 0f
    /**
     * Full width before the start and end margins are subtracted. Example: 1080 with margins of 40
     * and 40 gives a lineWidth of 1000.
     */
    var contentWidth = 0f
    /**
     * Lower edge from which layoutPageBlocks derives the usable page height.
     */
    var bottomY = 0f

    init {
        // Registering first lets later option changes reach onOptionsChanged. The first
        // updatePaint call sets up the paints and indentWidth so layout can run right after
        // construction.
        optionConfig.addObserver(this)
        updatePaint()
    }

    // ── Public API ──────────────────────────────────────────────────

    fun layoutText(maxWidth: Float?, sampleText: String): ArrayList<TextLine> {
        // Always splits as Chinese without Unibreak, whatever language the sample is in.
        val words = splitWords(sampleText, "zh", false)
        val width = maxWidth ?: lineWidth
        // Measures with the large paint and lays out with no indent, which matches the paint that
        // drawLine draws with.
        TextParser.measureWords(words, paintSet.largePaint as TextPaint)
        return TextParser.layoutLines(words, 0f, width)
    }

    fun drawLine(canvas: Canvas, fullText: String, line: TextLine, x: Float, y: Float) {
        val paint: Paint = paintSet.largePaint
        // ascent is negative, so its absolute value places the baseline below the given top y.
        val baseline = y + abs(paint.ascent())
        var drawX = x
        for (run in line.runs) {
            // Each run is drawn as a slice of fullText by its start and length, so the runs must
            // index into that same string.
            canvas.drawText(fullText, run.start, run.start + run.length, drawX, baseline, paint)
            drawX += run.width
        }
    }

    fun drawPage(canvas: Canvas, page: TextPageBase.TextPage, addIndent: Boolean) {
        val lineW = lineWidth
        val indentOffset = if (addIndent) indentWidth else 0f
        val justifyEnabled = optionConfig.getJustify()
        val paint: Paint = paintSet.primaryPaint
        val baseline = abs(paint.ascent())
        // save and restore bracket the drawing so that the canvas state is handed back as it was
        // found.
        canvas.save()
        for (line in page.lines) {
            if (line.runs.isEmpty()) continue
            val runs = line.runs
            val endsWithHyphen = runs.last().hyphenated
            var extraSpace = 0f
            // Only lines that do not end a paragraph are justified, and the leftover width is
            // shared equally among the justifiable runs. Example: line width 1000, used width 940
            // and three justifiable runs give 20 extra after each.
            if (!line.endsParagraph && justifyEnabled) {
                val spaceCount = runs.count { it.justifiable }
                val usedWidth = line.width
                // When the line ends with a hyphen, the hyphen's width is reserved first so that
                // the drawn hyphen still fits.
                extraSpace = if (endsWithHyphen) {
                    (lineW - TextParser.hyphenWidth - usedWidth) / spaceCount
                } else {
                    (lineW - usedWidth) / spaceCount
                }
            }
            val baselineY = line.top + baseline
            var curX = 0f
            for (run in runs) {
                if (run.lineStart) curX += indentOffset
                canvas.drawText(run.text!!, 0, run.length, curX, baselineY, paint)
                // Extra space is added only after justifiable runs, so the other runs stay tight
                // against whatever follows them.
                curX = if (run.justifiable) curX + run.width + extraSpace else curX + run.width
            }
            // The hyphen is drawn right after the last run's advance.
            if (endsWithHyphen) canvas.drawText("-", curX, baselineY, paint)
        }
        canvas.restore()
    }

    fun drawSingleLine(canvas: Canvas, text: String, x: Float, y: Float) {
        val paint: Paint = paintSet.secondaryPaint
        canvas.drawText(text, x, y + abs(paint.ascent()), paint)
        paint.measureText(text)
    }

    /**
     * Converts the header and the configured margins into a start offset and a usable height, then
     * lets TextParser.paginate split the lines into pages.
     */
    fun layoutPageBlocks(headerHeight: Int, runs: ArrayList<TextLine>): ArrayList<TextPageBase.TextPage> {
        val baseHeight = paintSet.baseHeight
        // A header reserves its line count times the line height, plus its top and bottom margins.
        // With no header, the first line starts at 0.
        val topOffset = if (headerHeight == 0) 0f
            else paintSet.lineHeight * headerHeight +
                    optionConfig.getHeaderMarginTop().toFloat() +
                    optionConfig.getHeaderMarginBottom().toFloat()
        val bottomLimit = bottomY
        val marginT = optionConfig.getMarginTopExtra().toFloat() + optionConfig.getMarginTop() * 2
        val descentH = paintSet.descentHeight
        val availableTop = descentH + marginT
        val marginB = optionConfig.getMarginBottom().toFloat() * 2
        // Top and bottom margins are doubled. Example: bottomY 1000, descent 10, extra top 20, top
        // 15 and bottom 15 give 60 above and 40 below, so the usable height is 900.
        val availableHeight = (bottomLimit - availableTop) - (descentH + marginB)
        val lineSpace = optionConfig.getLineSpaceExtra().toFloat()
        val paraSpace = optionConfig.getParagraphSpaceExtra()
        return TextParser.paginate(topOffset, availableHeight, runs, baseHeight, lineSpace, paraSpace)
    }

    /**
     * Packs runs the same way as layoutText, but with the primary paint and an optional indent.
     */
    fun layoutWordsRange(text: String, words: ArrayList<TextRun>, isIndented: Boolean): ArrayList<TextLine> {
        val lineW = lineWidth
        val indent = if (isIndented) indentWidth else 0f
        TextParser.measureWords(words, paintSet.primaryPaint as TextPaint)
        return TextParser.layoutLines(words, indent, lineW)
    }

    /**
     * Runs are gathered into a pending word until a breakable run or the line edge is reached. The
     * word then joins the current line or opens a new one, and a run that ends a paragraph closes
     * its line.
     */
    fun layoutWords(text: String, words: ArrayList<TextRun>, isIndented: Boolean): ArrayList<TextLine> {
        val maxWidth = lineWidth
        val indentWidthVal = if (isIndented) indentWidth else 0f
        TextParser.measureWords(words, paintSet.primaryPaint as TextPaint)
        val paint = paintSet.primaryPaint as TextPaint

        // Collects every emitted line; each entry is one line, not one paragraph.
        val paragraphs = ArrayList<TextLine>()
        var currentRuns = ArrayList<TextRun>()
        // Start offset of the pending word, which becomes the start of the next line when that
        // word wraps.
        var tempStart = 0
        // Text offset where the current line begins.
        var lineBreak = 0
        // Runs of one unbroken word that are waiting to be placed.
        var pendingWord = ArrayList<TextRun>()
        var measuredWords = ArrayList<TextRun>()

        // True only until the first line is emitted. Every later line gets false, including the
        // first lines of later paragraphs.
        var firstLine = true
        var wordWidthAccum = 0f
        // Width already used on the current line, including the indent.
        var lineWidthAccum = 0f
        var paragraphNum = 0

        for (word in words) {
            var endsParagraph: Boolean
            var breakable: Boolean
            var justifiable: Boolean
            var hyphenated: Boolean
            measuredWords.clear()

            val wordW = word.width
            val rawText = word.text

            if (wordW > maxWidth) {
                // A word wider than the line is cut into pieces that each fit.
                val chunks = ArrayList<TextRun>()
                val measured = FloatArray(word.length)
                // The first piece fills what is left of the current line, and later pieces each
                // get a full line. Example: maxWidth 100 with 60 already used and a 250-wide word
                // gives a first piece within 40 and the rest within 100 each.
                var remainingWidth = maxWidth - lineWidthAccum - wordWidthAccum
                var offset = 0
                while (true) {
                    if (offset >= word.length) break
                    val drawn = paint.breakText(
                        rawText, offset, word.length, true, remainingWidth, measured
                    )
                    // Only the first piece keeps the word's line-start flag, and only the last
                    // piece keeps its paragraph end.
                    val cStart = if (offset == 0) word.lineStart else false
                    val cEnd = offset + drawn.toInt()
                    endsParagraph = if (cEnd == word.length) word.endsParagraph else false
                    // Pieces are breakable so each can end a line, but they are never justified or
                    // hyphenated.
                    breakable = true
                    justifiable = false
                    hyphenated = false
                    val segText = rawText.subSequence(offset, cEnd)
                    val segment = TextRun(
                        word.start + offset, drawn, cStart, endsParagraph,
                        breakable, justifiable, hyphenated, segText
                    )
                    // breakText writes the measured width of the counted characters into
                    // measured[0].
                    segment.width = measured[0]
                    chunks.add(segment)
                    remainingWidth = maxWidth
                    offset = cEnd
                }
                measuredWords.addAll(chunks)
            } else if (wordWidthAccum + wordW > maxWidth) {
                // A copy with width -1 closes the pending word before this one is handled.
                val placeholder = TextRun(
                    word.start, word.length, word.lineStart, false,
                    word.breakable, word.justifiable, word.hyphenated, rawText
                )
                placeholder.width = -1f
                measuredWords.add(placeholder)
                measuredWords.add(word)
            } else {
                measuredWords.add(word)
            }

            for (run in measuredWords) {
                val runW = run.width
                val totalAfterRun = wordWidthAccum + runW
                wordWidthAccum = totalAfterRun

                // A placeholder run skips straight to placement, which commits whatever word was
                // pending.
                if (runW != -1f) {
                    // The first run of a word records where the word starts, and also where the
                    // line starts if the line is still empty.
                    if (pendingWord.isEmpty()) {
                        tempStart = run.start
                        if (currentRuns.isEmpty()) lineBreak = run.start
                    }
                    pendingWord.add(run)

                    // A run that starts a paragraph resets the used line width to just the indent.
                    if (run.lineStart) {
                        lineWidthAccum = indentWidthVal
                    }

                    // A word is placed once a breakable run ends it or once it reaches the line
                    // edge; until then, further runs join it.
                    if (run.breakable || totalAfterRun + lineWidthAccum >= maxWidth) {
                        // completion logic below
                    } else {
                        // keep accumulating the word
                        continue
                    }
                }

                val lineTotal = wordWidthAccum + lineWidthAccum
                // Example: maxWidth 100, 80 already used and a 30-wide word give 110, which
                // exceeds 100. The current line is emitted at width 80 and the word opens a new
                // line at width 30.
                if (lineTotal <= maxWidth) {
                    currentRuns.addAll(pendingWord)
                    lineWidthAccum = lineTotal
                } else {
                    paragraphs.add(TextLine(currentRuns, firstLine, false, lineBreak, paragraphNum, lineWidthAccum))
                    currentRuns = ArrayList()
                    currentRuns.addAll(pendingWord)
                    firstLine = false
                    lineBreak = tempStart
                    lineWidthAccum = wordWidthAccum
                }

                pendingWord.clear()
                // A paragraph end closes the line even when it is short, and raises the paragraph
                // number for the lines that follow.
                if (run.endsParagraph) {
                    paragraphs.add(TextLine(currentRuns, firstLine, true, lineBreak, paragraphNum, lineWidthAccum))
                    currentRuns = ArrayList()
                    paragraphNum++
                    firstLine = false
                    lineBreak = tempStart
                }
                wordWidthAccum = 0f
            }
        }

        return paragraphs
    }

    // ── ConfigObserver ──────────────────────────────────────────────

    override fun onOptionsChanged(
        changed: Boolean, fontChanged: Boolean, colorChanged: Boolean
    ) {
        // All three flags are ignored, so every change reapplies the whole paint setup.
        updatePaint()
    }

    // ── Helpers ─────────────────────────────────────────────────────

    val lineWidth: Float
        get() = contentWidth - optionConfig.getMarginStart() - optionConfig.getMarginEnd()

    /**
     * Order matters here: indentWidth is measured last, after the primary paint has its new
     * typeface and size.
     */
    fun updatePaint() {
        val typeface = optionConfig.getTypeface()
        val primaryPaint = paintSet.primaryPaint
        val secondaryPaint = paintSet.secondaryPaint
        val largePaint = paintSet.largePaint

        primaryPaint.typeface = typeface
        secondaryPaint.typeface = typeface
        largePaint.typeface = typeface

        primaryPaint.textSize = optionConfig.getPrimaryFontSize().toFloat()
        secondaryPaint.textSize = optionConfig.getSecondaryFontSize().toFloat()
        // The large size is 1.35 times the primary size, cut to a whole number. Example: 20 gives
        // 27.
        largePaint.textSize = (optionConfig.getPrimaryFontSize() * 1.35).toInt().toFloat()

        primaryPaint.color = optionConfig.getTextColor()
        // The secondary paint takes the text colour.
        secondaryPaint.color = optionConfig.getTextColor()
        largePaint.color = optionConfig.getTextColor()

        // The indent is the width of a fixed two-character string, so it scales with both font
        // size and typeface.
        indentWidth = primaryPaint.measureText("\u7f29\u8fdb")
    }

    companion object {
        @JvmStatic
        fun splitWords(text: String, lang: String, useUnibreak: Boolean): ArrayList<TextRun> {
            // Thai goes to its own splitter, and other languages skip Unibreak unless it is
            // requested. Both paths return before the break tables are built.
            if (lang == "th") return TextParser.splitThai(text)
            if (!useUnibreak) return TextParser.splitByLang(text, lang)

            // Holds one break value per UTF-16 char, filled in by Unibreak.
            val wordBreaks = ByteArray(text.length)
            Unibreak.setWordBreaks(text, lang, wordBreaks)
            val lineBreaks = ByteArray(text.length)
            Unibreak.setLineBreakString(text, lang, lineBreaks)

            val result = ArrayList<TextRun>()
            var wordStart = 0
            var lineStart = true
            var endsParagraph = false

            for (i in text.indices) {
                val wb = wordBreaks[i].toInt()
                val lb = lineBreaks[i].toInt()
                // A line break value of 0 or 4 counts as a hard break, which marks the last run as
                // ending its paragraph.
                val isLineBreak = lb == 0 || lb == 4
                val isWordBreak = wb == 0 || lb == 1
                val langRule = LanguageRule.LanguageRules.forLanguage(lang)
                val splitter = langRule?.let { WordSplitter.getInstance(it) }

                // A run closes at every word break and at every hard break, and spans from
                // wordStart through i inclusive.
                if (wb == 0 || isLineBreak) {
                    val isParagraphEnd = lb == 1 || isLineBreak
                    // On a hard break, the trailing CR and LF are trimmed from the run text.
                    val raw = if (isLineBreak) text.subSequence(wordStart, i + 1).trimEnd('\n', '\r') else text.subSequence(wordStart, i + 1)
                    // When the language has a splitter, the word is hyphenated into segments.
                    // Blank text, and languages without a rule, stay as one segment.
                    val segments = if (splitter != null && !raw.isBlank()) {
                        @Suppress("UNCHECKED_CAST") (splitter.hyphenate(raw.toString()) as List<CharSequence>)
                    } else {
                        listOf(raw as CharSequence)
                    }
                    // Only the first segment inherits the line-start flag.
                    var segStart = lineStart
                    for ((j, seg) in segments.withIndex()) {
                        val isLastSegment = j == segments.size - 1
                        val endsPara = isLastSegment && isLineBreak
                        // Inner segments are breakable and hyphenated. The last segment is
                        // breakable only at a paragraph end and justifiable only at a word break.
                        val breakable = !isLastSegment || isParagraphEnd
                        val justifiable = isLastSegment && isWordBreak
                        val hyphenated = j != segments.size - 1
                        val run = TextRun(wordStart, seg.length, segStart, endsPara, breakable, justifiable, hyphenated, seg)
                        result.add(run)
                        // Offsets accumulate segment by segment, so each run points back at its
                        // own slice of the text.
                        wordStart += run.length
                        segStart = false
                    }
                    endsParagraph = isLineBreak
                    // The next word starts after the trimmed line break.
                    wordStart = i + 1
                    // The run that follows a hard break starts a new line.
                    lineStart = endsParagraph
                }
            }
            return result
        }
    }

}
