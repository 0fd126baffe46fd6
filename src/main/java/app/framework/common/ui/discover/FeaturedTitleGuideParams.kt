/*
 * Builds a new highlight configuration on each call for the ranking-entry guide. It finds its
 * target by the view id featured_title_ranking through currentIndex rather than by a view
 * reference, so this object needs no fragment.
 */
package app.framework.common.ui.discover

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import com.cozyread.app.R
import group.deny.goodbook.common.config.DimenUtils
import group.deny.highlight.shape.RoundRectHighlightShape
import app.highlight.Gravity
import app.highlight.HighlightParams
import group.deny.highlight.MarginOffset

/** 功能指南 栏目排行入口 遮罩参数 **/
object FeaturedTitleGuideParams : () -> HighlightParams {
    override fun invoke(): HighlightParams {
        val params = HighlightParams()
        params.currentIndex = R.id.featured_title_ranking
        params.previousIndex = R.layout.layout_feature_ranking_guide_view
        // A rounded rectangle with 15 dp radii on both axes and no blur, where the search guide
        // uses a circle.
        params.shape = RoundRectHighlightShape(
            radiusX = DimenUtils.dp2px(15f),
            radiusY = DimenUtils.dp2px(15f),
            blurRadius = 0f
        )
        val constraints = Gravity.Left.combineWith(Gravity.Center)
        params.gravities.clear()
        params.gravities.addAll(constraints)
        // The second offset is negative here (-10 dp), where the search guide uses +8 dp.
        params.offsets = MarginOffset(DimenUtils.dpToPx(8), DimenUtils.dpToPx(-10), 0, 9)
        params.animation = AlphaAnimation(0f, 1f).apply {
            duration=400
            interpolator= AccelerateDecelerateInterpolator()
        }
        return params
    }
}
