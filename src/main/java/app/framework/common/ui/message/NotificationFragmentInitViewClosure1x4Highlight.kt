/*
 * Builds the placement for the more-menu overlay. The message view is the target and the menu is
 * the anchor, aligned Left plus Center, with a margin offset of dip(-5) and dip(-32).
 */
package app.framework.common.ui.message

import android.view.View
import group.deny.goodbook.common.config.DimenUtils
import app.highlight.Gravity
import app.highlight.HighlightParams
import kotlin.jvm.internal.Lambda

class NotificationFragmentInitViewClosure1x4Highlight(
  private val view: View,
  private val tipView: View
) : Lambda<HighlightParams>(0), Function0<HighlightParams> {
  override fun invoke(): HighlightParams {
    return HighlightParams().apply {
      targetView = view
      anchorView = tipView
      val constraints = Gravity.Left + Gravity.Center
      // The gravities are cleared first, so only the two given constraints apply.
      gravities.clear()
      gravities.addAll(constraints)
      offsets = group.deny.highlight.MarginOffset(DimenUtils.dip(-5), DimenUtils.dip(-32))
    }
  }
}
