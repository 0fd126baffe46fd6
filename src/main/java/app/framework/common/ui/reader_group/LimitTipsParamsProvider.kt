/*
 * Builds highlight parameters that point a tip from the given anchor view at the fragment's
 * limit-time view.
 */
package app.framework.common.ui.reader_group

import android.view.View
import app.highlight.Gravity
import app.highlight.HighlightParams

class LimitTipsParamsProvider(
    private val fragment: WelvaNoFragment,
    private val view: View,
) : () -> HighlightParams {
    override fun invoke(): HighlightParams {
        return HighlightParams().apply {
            targetView = fragment.mBinding.limitTime
            anchorView = view
            // The default gravities are cleared first so that only the left-and-center combination
            // applies.
            gravities.clear()
            val tempList = Gravity.Left.combineWith(Gravity.Center)
            gravities.addAll(tempList)
        }
    }
}
