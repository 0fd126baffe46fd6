/*
 * Checks that LineLimitFlowLayout keeps its children to one line. Four 100 dp tags go into a 250
 * dp width. Only two tags fit side by side, because 100 + 8 + 100 is 208 dp, and a third would
 * need 316 dp.
 */
package app.framework.common.widgets

import android.view.View
import android.view.ViewGroup
import android.view.View.MeasureSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LineLimitFlowLayoutTest {

    @Test
    fun tagsPastTheFirstLineAreNotShown() {
        val context = RuntimeEnvironment.getApplication()
        val density = context.resources.displayMetrics.density
        val tagWidth = (100 * density).toInt()
        val tagHeight = (20 * density).toInt()
        val layout = LineLimitFlowLayout(context, null)
        repeat(4) { layout.addView(View(context), ViewGroup.LayoutParams(tagWidth, tagHeight)) }
        // Room for two 100 dp tags and the 8 dp spacing between them, not for a third.
        val width = (250 * density).toInt()
        // With an UNSPECIFIED height, the measured height follows the content, so it shows how
        // many lines were laid out.
        layout.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        layout.layout(0, 0, width, layout.measuredHeight)

        assertEquals(tagHeight, layout.measuredHeight)
        // At a density of 1, the second tag's left edge is 100 + 8 = 108 pixels.
        assertEquals(listOf(0, tagWidth + (8 * density).toInt()), (0..1).map { layout.getChildAt(it).left })
        // Tags past the first line are laid out with zero width.
        assertEquals(listOf(0, 0), (2..3).map { layout.getChildAt(it).width })
    }
}
