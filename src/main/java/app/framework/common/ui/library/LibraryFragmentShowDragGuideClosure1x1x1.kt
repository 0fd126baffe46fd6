/*
 * Builds highlight parameters for the library drag guide around the card view held in a shared
 * atomic reference. The highlight uses a rounded rectangle shape, dp-scaled corner radius and
 * padding, combined left and right constraints, and a margin offset.
 */
package app.framework.common.ui.library

import androidx.cardview.widget.CardView
import com.cozyread.app.R
import group.deny.highlight.MarginOffset
import group.deny.goodbook.common.config.DimenUtils
import group.deny.highlight.shape.RoundRectHighlightShape as CornerShape
import app.highlight.Gravity
import app.highlight.HighlightParams
import group.deny.goodbook.common.config.DimenUtils as DensityUtils
import java.util.concurrent.atomic.AtomicReference

internal class LibraryFragmentShowDragGuideClosure1x1x1(
    private val lighterView: AtomicReference<CardView?>
): () -> HighlightParams {
    override fun invoke(): HighlightParams {
        return HighlightParams().apply {
            // The reference must be filled before this runs; if it holds null, the !! check throws
            // a NullPointerException.
            targetView = lighterView.get()!!
            previousIndex = R.layout.layout_library_drag_long_click_guide
            // Both shape radii are 8dp, converted to pixels for the current screen density.
            shape = CornerShape(DensityUtils.dp(8f), DensityUtils.dp(8f), 0f)
            cornerRadius = DensityUtils.dp(2.5f)
            padding = DensityUtils.dp(1.5f)
            setConstraints(Gravity.Left.combineWith(Gravity.Right))
            offsets = MarginOffset(DimenUtils.px(4), 0, 0)
        }
    }
}
