/*
 * Builds highlight parameters that pair the view id subscribe_dedicated_tips with the
 * pop_dedicate_premium_tips_top layout, using bottom gravity combined with center and a margin
 * offset of 0, -14 and 2 dp.
 */
package app.framework.common.ui.reader

import com.cozyread.app.R
import group.deny.goodbook.common.config.DimenUtils
import app.highlight.Gravity
import app.highlight.HighlightParams

internal object BatchSubscribeFragmentShowDedicatedTipsClosure : () -> HighlightParams {

    override fun invoke(): HighlightParams = HighlightParams().apply {
        currentIndex = R.id.subscribe_dedicated_tips
        previousIndex = R.layout.pop_dedicate_premium_tips_top
        val list = Gravity.Bottom.combineWith(Gravity.Center)
        gravities.clear()
        gravities.addAll(list)
        offsets = group.deny.highlight.MarginOffset(0, DimenUtils.dp(-14), DimenUtils.dp(2))
    }

}
