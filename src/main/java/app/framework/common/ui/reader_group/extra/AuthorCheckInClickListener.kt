/*
 * Handles two kinds of click, picked by kind. With 0, owner is a Book and payload is a no-argument
 * callback. With any other value, owner is a CheckInSuccessDialog and payload is a
 * DialogRecommendBanner whose link gets opened. The casts are unchecked, so a mismatched owner or
 * payload throws ClassCastException only when the click arrives, and the click is tracked after
 * either branch.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.rewards.dialog.CheckInSuccessDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.link.DeepLinkRouter
import app.model.Book
import app.model.DialogRecommendBanner

class AuthorCheckInClickListener
    (val kind: Int, val owner: Any, val payload: Any) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        when (val kind = kind) {
            0 -> {
                val authorClick = payload as () -> Unit
                val book = owner as Book

                // The callback runs only for a positive userId; a zero or negative id makes the
                // click do nothing.
                if (book.userId > 0) {
                    authorClick()
                }
            }
            else -> {
                val dialog = owner as CheckInSuccessDialog
                val banner = payload as DialogRecommendBanner
                // Falls back to the login screen when the banner link cannot be opened
                DeepLinkRouter().run {
                    if (!openUrlWithSource(
                            dialog.requireContext(),
                            banner.url, "checkin_popup "
                        )
                    ) {
                        LoginActivity.Starter.start(dialog.requireContext())
                    }
                }
                // The dialog is dismissed whether the link opened or the login screen was started
                // instead.
                dialog.dismissAllowingStateLoss()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
