/*
 * Builds the highlight parameters for the library long-click guide, aimed at the card view held in
 * a shared AtomicReference that must be filled before this runs.
 */
package app.framework.common.ui.library

import androidx.cardview.widget.CardView
import com.cozyread.app.R
import group.deny.goodbook.common.config.DimenUtils
import group.deny.highlight.shape.RoundRectHighlightShape as RoundRectShape
import app.highlight.Gravity
import app.highlight.HighlightParams
import group.deny.goodbook.common.config.DimenUtils as DensityUtils
import java.util.concurrent.atomic.AtomicReference

internal class LibraryFragmentShowLongClickGuideClosure1x1(
    private val lighterView: AtomicReference<CardView?>
) : () -> HighlightParams {
    override fun invoke(): HighlightParams {
        return HighlightParams().apply {
            // The !! throws a NullPointerException if the reference is still empty when the guide
            // is built.
            targetView = lighterView.get()!!
            // previousIndex is given the guide's layout resource id here.
            previousIndex = R.layout.layout_library_long_click_guide
            shape = RoundRectShape(
                DensityUtils.dp(8f),
                DensityUtils.dp(8f),
                0f
            )
            // All sizes pass through dp conversion, so they scale with screen density.
            cornerRadius = DensityUtils.dp(2.5f)
            padding = DensityUtils.dp(1.5f)
            setConstraints(Gravity.Left.combineWith(Gravity.Right))
            offsets = group.deny.highlight.MarginOffset(DimenUtils.dpToPx(4), 0, 0, 13)
        }
    }
}
