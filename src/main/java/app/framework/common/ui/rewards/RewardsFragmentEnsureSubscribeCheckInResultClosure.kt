/*
 * Handles the check-in request result, dismissing the progress dialog for every status. On success
 * it shows a reward dialog when data is present, requests the mission page again, marks the
 * check-in in the controller and logs analytics events. On error it toasts a message converted
 * from the status message and code.
 */
package app.framework.common.ui.rewards

import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter
import app.framework.common.ui.rewards.dialog.CheckInSuccessDialog
import com.appsflyer.AppsFlyerLib
import com.cozyread.app.R
import com.elritix.domain.model.DialogRecommend
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics
import org.json.JSONObject
import resource.Resource
import resource.ResourceStatus

internal class RewardsFragmentEnsureSubscribeCheckInResultClosure(
    private val fragment: RewardsFragment,
) : (Resource<DialogRecommend>) -> Unit {
    override fun invoke(result: Resource<DialogRecommend>) {
        fragment.mDialog.dismiss()
        when (result.status) {
            ResourceStatus.Success -> {
                result.data?.let {
                    val dialog = CheckInSuccessDialog()
                    // vouchers holds the value the mission page handler set from today's premium.
                    dialog.rewardPoints = fragment.vouchers
                    dialog.title = fragment.getString(R.string.welfare_check_in_success_text)
                    // Without an ad config the coin reward shown is 0.
                    dialog._rewardCoins = fragment.adConfig?.reward?:0
                    dialog.recommend = it
                    dialog.dismissCallback = RunShowCheckInResultLambda(fragment, dialog)
                    dialog.show(fragment.parentFragmentManager, "CheckInSuccessDialog")
                }
                // The page reload and the steps below run even when data is null, so the check-in
                // is still recorded and logged.
                fragment.missionViewModel.requestMissionPage()
                fragment.controller.markChecked()
                ToastUtil.show(fragment.requireContext(), fragment.getString(R.string.welfare_check_in_success_text))
                // checkedDays is read after markChecked, so it reflects whatever that call
                // updated. The three-day event fires only when the count is exactly 3: a count of
                // 3 sends it, and 4 does not.
                val checkedDays = fragment.controller.checkedDays
                AnalyticsTracker.mFbLogger.logEvent("fb_mobile_level_achieved")
                AnalyticsTracker.mAnalytics.logLevelUp()
                if (checkedDays == 3) {
                    AppsFlyerLib.getInstance().logEvent(AnalyticsTracker.mContext, "checkin_for_3days", emptyMap<String, Any>())
                }
                val days = fragment.controller.checkedDays
                val vouchers = fragment.vouchers
                val properties = JSONObject()
                properties.put("days", days)
                properties.put("vouchers", vouchers)
                // When sensorsApi is null the check_in event is not sent.
                SensorsAnalytics.sensorsApi?.track("check_in", properties)
            }
            is ResourceStatus.Error -> {
                val message = StatusCodeConverter.getErrorMessage(fragment.requireContext(),result.status.message,result.status.code)
                ToastUtil.show(fragment.requireContext(), message)
            }
            else -> {}
        }
    }

}
