package app.framework.common.ui.dialog

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import app.framework.common.ui.download.ChapterDownloadFragment
import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.history.HistoryActivity
import app.framework.common.ui.history.HistoryDeleteDialog
import app.framework.common.ui.home.epoxy_models.BookListLiteItem
import app.framework.common.ui.home.more.BookMoreListItem
import app.framework.common.ui.home.recommend.SubRecommendFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.message.NotificationActiveItem
import app.framework.common.ui.payment.dialog.DirectPaymentFragment
import app.framework.common.ui.reader.BatchSubscribeFragment
import app.framework.common.ui.reader.ReaderMoreDialog
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader.end.epoxy_model.EndBookStatusItem
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentChannelDialogItem
import app.framework.common.ui.rewards.epoxy.MissionReadGroupItem
import app.framework.common.ui.search.result.SearchFilterLayout
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.share.ShareDialogFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogFragment
import app.framework.common.ui.wallet.WalletFragment
import app.framework.common.ui.web.ExternalWebActivity
import app.framework.common.ui.web.ExternalWebFragment
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import config.WebConfig
import group.deny.app.analytics.AnalyticsTracker
import group.deny.snsauth.AuthType

// Shared click listener; clickType selects how the click is handled for target.
class SwitchClickListener(val target: Any, val clickType: Int) : View.OnClickListener {
    /**
     * Each branch casts target to the type its clickType expects, so a mismatched pair throws
     * ClassCastException on the first click rather than at construction.
     */
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                target as NormalDialog
                target.negativeListener.invoke()
                target.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                target as ChapterDownloadFragment
                target.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            2 -> {
                target as GenreMoreFragment
                target.requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            3 -> {
                target as HistoryDeleteDialog
                target.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            4 -> {
                target as BookListLiteItem
                target.listener?.invoke(
                    target.book,
                    target.recommend,
                    target.recommend.posId.toString(),
                    target.sensorData,
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            5 -> {
                target as BookMoreListItem
                target.listener?.invoke(target.book, target.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            6 -> {
                target as SubRecommendFragment
                ActivityCompat.finishAfterTransition(target.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            7 -> {
                target as LibraryFragment
                val context = target.requireContext()
                context.startActivity(
                    Intent(context, HistoryActivity::class.java)
                )
                // Both analytics calls fire after the history screen is started.
                AnalyticsTracker.mFbLogger.logEvent("lib_history_click", null)
                AnalyticsTracker.mAnalytics.logLibHistoryClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            8 -> {
                target as LibraryBookInfoDialog
                // The action listener is skipped when bookShelf is null, but the dialog is
                // dismissed either way.
                target.bookShelf?.let {
                    target.actionListener.invoke(it)
                }
                target.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            9 -> {
                target as LibraryMoreDialog
                target.onFilter.invoke()
                target.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            10 -> {
                target as LoginEmailVerifyCodeFragment
                target.requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            11 -> {
                target as NotificationActiveItem
                // The view is forced non-null here; a null view throws before the listener runs.
                target.actionListener?.invoke(target.message, view!!)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            12 -> {
                target as DirectPaymentFragment
                val viewModel = target.viewModel
                // Any earlier purchase reference is handed to the disposables container before the
                // channels and pay list are requested again.
                viewModel.channelsObserver?.let { ref ->
                    viewModel.disposables.remove(ref)
                }
                viewModel.requestPaymentChannelsAndPayList()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            13 -> {
                target as BatchSubscribeFragment
                // The view is forced non-null here; the loading indicator is shown before the
                // count of 50 is pushed to subscribeCount.
                target.selectTab(view!!)
                target.mBinding.loading.setVisibility(android.view.View.VISIBLE)
                target.viewModel.getSubscribeType(50)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            14 -> {
                target as ReaderMoreDialog
                target.onReportClick?.invoke()
                target.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            15 -> {
                target as ReaderSettingView
                target.menuListener?.onModeClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            16 -> {
                target as EndBookStatusItem
                target.listener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            17 -> {
                // clickType 17 expects target to be a plain function; the cast is unchecked, so a
                // function of another shape only fails when it is invoked.
                @Suppress("UNCHECKED_CAST")
                val loginClick = target as () -> Unit
                loginClick.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            18 -> {
                target as ReaderPaymentChannelDialogItem
                target.channelListener?.invoke(target.paymentChannel.channelCode)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            19 -> {
                target as MissionReadGroupItem
                // The branch is chosen by comparing the button's visible text to string resources:
                // "claim" sends 0, "mission_daily_go" sends 1, and any other text sends nothing.
                // The view must be a TextView or the cast throws.
                if ((view as TextView).text == target.context.getString(R.string.claim)) {
                    target.readingClickedListener?.invoke(
                        0,
                    )
                } else {
                    if (view.text == target.context.getString(R.string.mission_daily_go)) {
                        target.readingClickedListener?.invoke(
                            1,
                        )
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            20 -> {
                target as SearchFilterLayout
                target.visibility = android.view.View.GONE
                // True when any pending value differs from the applied one, computed before the
                // copy below overwrites the applied values.
                val wasApplied =
                    target.appliedTag != target.pendingTag ||
                        target.appliedStatus != target.pendingStatus ||
                        target.appliedSort != target.pendingSort
                target.appliedTag = target.pendingTag
                target.appliedStatus = target.pendingStatus
                target.appliedSort = target.pendingSort
                // Pending values are cleared after being applied, so the next opening of the
                // filter starts from null pending state.
                target.pendingTag = null
                target.pendingStatus = null
                target.pendingSort = null
                // The listener receives the newly applied values, which may be null if nothing was
                // pending.
                target.submitListener?.invoke(
                    wasApplied,
                    target.appliedTag,
                    target.appliedStatus,
                    target.appliedSort,
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            21 -> {
                target as SettingsFragment
                ExternalWebActivity.start(
                    target.requireContext(),
                    WebConfig.PRIVACY_POLICY,
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            22 -> {
                target as AccountSettingFragment
                // A checked switch means the account is already linked, so the click unlinks it;
                // otherwise the loading dialog is shown before the Facebook login starts.
                if (target.mBinding.facebookSwitch.isChecked) {
                    target.unbindAccount("facebook")
                } else {
                    target.mLoadingDialog.message = target.getString(R.string.account_linking)
                    target.mLoadingDialog.show()
                    target.mAuthManager.login(AuthType.AUTH_TYPE_FACEBOOK)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            23 -> {
                target as ShareDialogFragment
                target.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            24 -> {
                target as BatchSubscribeLogFragment
                // State and pagination are reset before reloading from page 0, so the reload
                // replaces the earlier results instead of adding to them.
                target.mStateHelper.reset()
                val viewModel = target.mViewModel
                viewModel.loadPage(0)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            25 -> {
                target as WalletFragment
                target.requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                // Any clickType outside 0 to 25 falls through here and requires target to be an
                // ExternalWebFragment; this branch hands the view over without calling
                // trackViewOnClick itself.
                ExternalWebFragment.onNavigationClick(target as ExternalWebFragment, view)
            }
        }
    }
}
