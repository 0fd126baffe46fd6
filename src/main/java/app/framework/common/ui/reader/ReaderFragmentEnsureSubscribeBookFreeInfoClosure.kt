/*
 * Shows or hides the limited-time countdown over the reader, based on the prompt item's type. For
 * any non-zero type it places the view below the header, loads the remaining time and pattern,
 * starts the countdown and makes it clickable; type 0 only hides it.
 */
package app.framework.common.ui.reader

import android.widget.FrameLayout
import androidx.core.view.isVisible
import group.deny.goodbook.common.config.DimenUtils.dpToPx
import app.framework.common.ui.home.more.HomeMoreClickListener
import app.model.PromptItem
import com.cozyread.app.R

internal class ReaderFragmentEnsureSubscribeBookFreeInfoClosure(
    private val fragment: ReaderFragment,
) : (PromptItem) -> Unit {

    override fun invoke(info: PromptItem) {
        if (info.type != 0) {
            val layoutParams = fragment.mBinding.limitTime.layoutParams as FrameLayout.LayoutParams
            // The top margin is the config's extra top margin plus the header margin, less 2 dp,
            // cut to an int.
            layoutParams.topMargin =
                (fragment.mLayout.optionConfig.getMarginTopExtra() + fragment.mLayout.optionConfig.getHeaderMarginTop() - dpToPx(2.0f)).toInt()
            fragment.mBinding.limitTime.layoutParams = layoutParams
            fragment.mBinding.limitTime.setElapseTime(info.time)
            fragment.mBinding.limitTime.timePattern =
                fragment.getString(R.string.reader_timer_pattern)
            fragment.mBinding.limitTime.start()
            fragment.mBinding.limitTime.isVisible = true
            fragment.mBinding.limitTime.setOnClickListener(HomeMoreClickListener(1, fragment, info))
        } else {
            fragment.mBinding.limitTime.isVisible = false
        }
    }
}
