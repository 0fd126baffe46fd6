/*
 * Handles free-promotion info: a nonzero freeStatus marks the book as limited-time. The countdown
 * view is then placed, given the elapsed time and a day-hour-minute-second pattern, started and
 * made clickable.
 */
package app.framework.common.ui.reader_group

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.PromptItem as BookFreeInfo
import com.welvano.app.model.PageItem
import group.deny.goodbook.common.config.DimenUtils

internal class WelvaNoFragmentEnsureSubscribeBookFreeInfoClosure(private val fragment: WelvaNoFragment) : (BookFreeInfo) -> Unit {
    override fun invoke(value: BookFreeInfo) {
        fragment.isLimitTime = value.freeStatus != 0
        if (fragment.isLimitTime) {
            val layoutParams = fragment.mBinding.limitTime.layoutParams
                    as ConstraintLayout.LayoutParams
            // The bottom margin is the option config's bottom margin plus 1 dp, so the countdown
            // sits just above the options area.
            layoutParams.bottomMargin =
                fragment.mLayout.optionConfig.getMarginBottom() + DimenUtils.dp(1)
            fragment.mBinding.limitTime.layoutParams = layoutParams
            fragment.mBinding.limitTime.setElapseTime(value.elapseTime)
            fragment.mBinding.limitTime.timePattern = "%1$02d-Day %2\$02d:%3\$02d:%4\$02d"
            fragment.mBinding.limitTime.start()
            fragment.mBinding.limitTime.setOnClickListener(TooltipClickListener(0, fragment, value))
        }

        // The countdown shows only while limited-time and off the cover page; on the cover it
        // stays hidden even though it was started.
        fragment.mBinding.limitTime.visibility =
            if (fragment.mPageStyle != PageItem.PageStyle.COVER && fragment.isLimitTime) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }
}
