/*
 * Lays out text with a TextLayout built from a PaintSet and the settings OptionLoader loads, under
 * Robolectric's native graphics so text is measured for real. It checks that a chapter's words
 * spread over several pages in their order, with none lost or added and no lines overlapping. It
 * checks that a long word splits into hyphenated pieces and breaks between them. It also checks
 * that settings survive a save and a fresh load.
 */
package reader.text

import group.deny.reader.config.OptionLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import reader.paint.PaintSet
import readertheme.NightTheme

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextLayoutTest {

    private val context = RuntimeEnvironment.getApplication()

    /** A new process has no cached default settings (an app started in this sandbox before leaves its own, for its screen density). */
    @Before
    fun newProcess() {
        OptionLoader.cached = null
    }

    private fun layout(width: Float) = TextLayout(PaintSet(), OptionLoader.loadConfig(context)).apply {
        contentWidth = width
        bottomY = 800f
    }

    @Test
    fun chapterTextFillsPagesWithoutLossOrOverlap() {
        val text = (1..30).joinToString("\n") { "Paragraph $it tells how the reader lays out its words." }
        val layout = layout(600f)
        val words = TextLayout.splitWords(text, "en", true)
        val pages = layout.layoutPageBlocks(0, layout.layoutWordsRange(text, words, true))
        assertTrue(pages.size > 1)
        val drawn = pages.flatMap { it.lines }.flatMap { it.words }
        assertEquals(words.size, drawn.size)
        // Identity, not equality: the pages must hold the very word objects splitWords returned,
        // in the same order.
        assertTrue(words.indices.all { words[it] === drawn[it] })
        // Newlines are dropped from the expected text because paragraph breaks carry no word text;
        // every other character must come back once and in order.
        assertEquals(text.replace("\n", ""), drawn.joinToString("") { it.text })
        for (page in pages) {
            assertTrue(page.remainingSpace >= 0)
            // Each line must start at or below the bottom (top plus height) of the line above it.
            page.lines.zipWithNext().forEach { (a, b) -> assertTrue(b.top >= a.top + a.height) }
            page.lines.forEach { assertTrue(it.width <= layout.lineWidth) }
        }
        // The last page holds what is left and is not full.
        assertTrue(pages.last().lines.size < pages.first().lines.size)
    }

    @Test
    fun longWordsHyphenateAndBreakAtTheirPieces() {
        val runs = TextLayout.splitWords("hyphenation", "en", true)
        assertEquals(listOf("hy", "phen", "ation"), runs.map { it.text.toString() })
        assertEquals(listOf(true, true, false), runs.map { it.hyphen })
        val layout = layout(0f)
        TextParser.measureWords(runs, layout.paintSet.primaryPaint)
        // Room for "hy" and "phen", the hyphen and one spare unit, but not "ation": layoutLines
        // puts two pieces on the first line, ending in a hyphen, and the last piece on a second
        // line.
        val narrow = runs[0].width + runs[1].width + TextParser.hyphenWidth + 1
        val lines = TextParser.layoutLines(runs, 0f, narrow)
        assertEquals(listOf(2, 1), lines.map { it.words.size })
    }

    @Test
    fun settingsAreKeptAcrossRestarts() {
        val config = OptionLoader.loadConfig(context)
        config.setPrimaryFontSize(44)
        config.setTheme(NightTheme())
        OptionLoader.saveConfig(context, config)
        // Dropping the cache makes loadConfig read back what saveConfig stored instead of
        // returning the same cached object.
        OptionLoader.cached = null
        val again = OptionLoader.loadConfig(context)
        assertEquals(44, again.getPrimaryFontSize())
        assertEquals("night_theme", again.getThemeId())
    }
}
