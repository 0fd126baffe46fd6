/*
 * Handles a set-password result by hiding the completion spinner and making the Complete button
 * clickable again, which ends the busy state of the set-password panel.
 */
package app.framework.common.ui.settings.email.bindemail

import android.view.View
import group.deny.app.analytics.SensorsAnalytics

internal class BindEmailOrForgotPwdFragmentEnsureSubscribeSetPwdResultClosure(private val fragment: BindEmailOrForgotPwdFragment) :
    (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
        fragment.mSetPwdRoot.btnComplete.isClickable = true
        // The analytics instance is read but not used further.
        val sensorsApi = SensorsAnalytics.sensorsApi
    }
}
