/*
 * Builds a new highlight configuration on each call for the Discover page's search guide. It
 * circles the fragment's imgMainSign view with 5 dp of padding and fades the overlay in from
 * transparent over 400 ms.
 */
package app.framework.common.ui.discover

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import com.cozyread.app.R
import group.deny.goodbook.common.config.DimenUtils
import group.deny.highlight.shape.CircleHighlightShape
import app.highlight.Gravity
import app.highlight.HighlightParams
import group.deny.highlight.MarginOffset

/** 功能指南 探索页搜索 遮罩参数 **/
class FeaturedSearchGuideParams(
    private val fragment: DiscoverFragment
) : () -> HighlightParams {

    override fun invoke(): HighlightParams {
        val params = HighlightParams()
        params.targetView = fragment.mBinding.imgMainSign
        params.previousIndex = R.layout.layout_featured_search_guide_view
        params.shape = CircleHighlightShape()
        params.cornerRadius = DimenUtils.dp2px(5f)
        params.padding = DimenUtils.dp2px(5f)
        val constraints = Gravity.Top.combineWith(Gravity.Middle)
        // Clearing first leaves only the Top-and-Middle combination in gravities, whatever the new
        // HighlightParams held before.
        params.gravities.clear()
        params.gravities.addAll(constraints)
        // The last two offsets, 0 and 9, are passed as raw values, while the first two are
        // converted from dp.
        params.offsets = MarginOffset(DimenUtils.dpToPx(4), DimenUtils.dpToPx(8), 0, 9)
        params.animation = AlphaAnimation(0f, 1f).apply {
            duration=400
            interpolator= AccelerateDecelerateInterpolator()
        }
        return params
    }
}
