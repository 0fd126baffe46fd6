/*
 * Checks the page-turn renderers by drawing single 100-pixel-square frames with Robolectric's
 * native graphics and reading pixels back. Every frame starts from a new bitmap drawn from two
 * solid-colour pages, so a pixel's colour tells which page is on top at that point for a given
 * touch position.
 */
package animation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The reader's page-turn modes: what one frame of a turn shows where. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PageRendererTest {

    private val size = 100

    private fun page(color: Int) = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /** Draws one frame: BLUE stays, RED moves with its trailing edge at (x, y). */
    private fun frame(renderer: PageRenderer, x: Float, y: Float, animating: Boolean = true): Bitmap {
        val out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        renderer.drawFrame(Canvas(out), page(Color.BLUE), page(Color.RED), x, y, animating)
        return out
    }

    @Test
    fun slideMovesTheTopPageSidewaysOverThePageUnderIt() {
        // With the trailing edge at x = 50 the moving page covers the left half, so x = 25 is red
        // and x = 75 still shows blue underneath.
        val half = frame(SlideRenderer(), 50f, 100f)
        assertEquals(Color.RED, half.getPixel(25, 50))
        assertEquals(Color.BLUE, half.getPixel(75, 50))
        // Past the edges the offset is held to the view: fully in, fully out.
        assertEquals(Color.RED, frame(SlideRenderer(), 250f, 0f).getPixel(99, 50))
        assertEquals(Color.BLUE, frame(SlideRenderer(), -30f, 0f).getPixel(0, 50))
    }

    @Test
    fun curlTurnsVerticallyAndNoAnimationSwitchesAtHalfWay() {
        // Curl moves along y: with the edge at y = 30 the red page covers y = 10 and blue shows at
        // y = 60.
        val curl = frame(CurlRenderer(), 0f, 30f)
        assertEquals(Color.RED, curl.getPixel(50, 10))
        assertEquals(Color.BLUE, curl.getPixel(50, 60))
        // NoAnim draws no in-between frame: at x = 49 a pixel near the top-left is still blue, and
        // at x = 50 one near the bottom-right is red.
        assertEquals(Color.BLUE, frame(NoAnimRenderer(), 49f, 0f).getPixel(10, 10))
        assertEquals(Color.RED, frame(NoAnimRenderer(), 50f, 0f).getPixel(90, 90))
    }

    @Test
    fun fadeBlendsByTheTurnAndAPageAtRestIsDrawnAlone() {
        assertEquals(Color.RED, frame(FadeRenderer(), 100f, 0f).getPixel(50, 50))
        assertEquals(Color.BLUE, frame(FadeRenderer(), 0f, 0f).getPixel(50, 50))
        // Halfway through, Fade mixes both pages, so the red and blue channels each land between
        // 100 and 160 rather than at either end.
        val mid = frame(FadeRenderer(), 50f, 0f).getPixel(50, 50)
        assertEquals(true, Color.red(mid) in 100..160 && Color.blue(mid) in 100..160)
        // With animating false, Slide at x = 50 shows blue at x = 25, where the animating frame
        // above shows red.
        assertEquals(Color.BLUE, frame(SlideRenderer(), 50f, 0f, animating = false).getPixel(25, 50))
    }
}
