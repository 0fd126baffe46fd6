/*
 * Builds highlight settings for the dedicated-premium tips: it sets currentIndex to the
 * subscribe_dedicated_tips view and previousIndex to the top tips layout. It then replaces the
 * gravities with Bottom plus Center and sets an offset from 0, -14dp and 2dp.
 */
package app.framework.common.ui.reader

import com.cozyread.app.R
import group.deny.goodbook.common.config.DimenUtils
import app.highlight.Gravity
import app.highlight.HighlightParams

internal object SubscribeDialogShowDedicatedTipsClosure : () -> HighlightParams {
    override fun invoke(): HighlightParams {
        return HighlightParams().apply {
            currentIndex = R.id.subscribe_dedicated_tips
            previousIndex = R.layout.pop_dedicate_premium_tips_top
            val list = Gravity.Bottom.plus(Gravity.Center)
            gravities.clear()
            gravities.addAll(list)
            val dX = DimenUtils.dp(2)
            val dY = DimenUtils.dp(-14)
            offsets = group.deny.highlight.MarginOffset(0, dY, dX)
        }
    }
}
