/*
 * Routes clicks from many screens, dialogs and list items through one View.OnClickListener, using
 * the integer kind to choose the branch and casting target to the type that branch expects. Most
 * branches do their screen action first and call SensorsDataAutoTrackHelper.trackViewOnClick(v)
 * last. Kinds 1 and 21 hand the click to a static handler instead, so they make no tracking call
 * here. Any kind outside 0 to 21 falls through to the TypeOneActionDialog branch.
 */
package app.framework.common.ui.activitycenter

import android.view.View
import app.framework.common.ui.bookdetail.epoxy_models.DetailTagItem
import app.framework.common.ui.dialog.NoticeTipsDialog
import app.framework.common.ui.exclusive.ExclusiveFragment
import app.framework.common.ui.genre.epoxy_models.GenreItem
import app.framework.common.ui.home.HomeFragment
import app.framework.common.ui.home.epoxy_models.BookRankingSmallItem
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.payment.epoxy_models.PaymentChannelItem
import app.framework.common.ui.ranking.epoxy_models.BookRankingNewItem
import app.framework.common.ui.reader.dialog.end.RateDialog
import app.framework.common.ui.reader.end.EndActivity
import app.framework.common.ui.reader.end.EndFragment
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentSkuDialogItem
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.settings.SettingsFragment2
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.settings.account.UnbindConfirmDialog
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.splash.PrivacyAgreementFragment
import app.framework.common.ui.web.ExternalWebFragment
import app.framework.common.view.actiondialog.TypeOneActionDialog
import app.framework.common.view.actiondialog.reportExtra
import app.framework.common.view.actiondialog.reportSource
import app.framework.common.view.actiondialog.reportTag
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.ViewUtils
import group.deny.snsauth.AuthType
import app.ui.binding.AccountLinkBinding

/**
 * Shared click listener; [kind] selects which screen's handler runs for [target].
 */
public class ActivityCenterClickListener2(public val target: Any, public val kind: Int) : View.OnClickListener {
  /**
   * Each cast is checked only at click time, so pairing a kind with a target of another class
   * throws ClassCastException when the view is tapped, not when the listener is built.
   */
  public override fun onClick(v: View) {
    when (kind) {
      0 -> {
        val fragment = target as ActivityCenterFragment
        // The loading state is shown before loadData is called, so it covers the whole reload.
        fragment.mStateHelper.showLoading()
        fragment._viewModel.loadData("")
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      // Both the item and the clicked view go to the static handler, and no auto-tracking call is
      // made in this branch.
      1 -> DetailTagItem.onTagClick((target as DetailTagItem), v)
      2 -> {
        val dialog = target as NoticeTipsDialog
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      3 -> {
        val fragment = target as ExclusiveFragment
        fragment.mStateHelper.showLoading()
        // Setting hasMoreData back to true lets load-more paging run again, in case it was
        // switched off after an earlier last page.
        fragment.loadMoreListener.hasMoreData = true
        val model = fragment.mViewModel
        // The reload starts from the first page instead of appending to the old offset.
        model.requestHomeData(true)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      4 -> {
        val item = target as GenreItem
        // When listener is null, the click does nothing except the tracking call below.
        item.listener?.invoke(item.genre)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      5 -> {
        val fragment = target as HomeFragment
        fragment.mStateHelper.showLoading()
        // As in kind 3, paging is re-enabled before the home data is requested again.
        fragment.loadMoreListener.hasMoreData = true
        val model = fragment.homeViewModel.value
        model.requestHomeData(true)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      6 -> {
        val item = target as BookRankingSmallItem
        item.listener?.invoke(item.book, item.recommend, item.sensorData)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      7 -> {
        val dialog = target as LibraryBookInfoDialog
        // actionListener runs only when bookShelf is non-null, but the dialog is dismissed in both
        // cases.
        dialog.bookShelf?.let { dialog.actionListener.invoke(it) }
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      8 -> {
        val dialog = target as LibraryMoreDialog
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      9 -> {
        val fragment = target as LoginFragment
        // The message is set before show(), so the loading dialog opens with the signing-in text
        // while the Facebook login starts.
        fragment.mLoadingDialog.message = fragment.getString(R.string.sign_in_signing)
        fragment.mLoadingDialog.show()
        fragment.mAuthManager.login(AuthType.AUTH_TYPE_FACEBOOK)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      10 -> {
        val item = target as PaymentChannelItem
        // Only the channel's channelCode is passed to the listener, not the channel object.
        item.listener?.invoke(item.paymentChannel.channelCode)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      11 -> {
        val item = target as BookRankingNewItem
        item.listener?.invoke(item.book, item.position)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      12 -> {
        val dialog = target as RateDialog
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      13 -> {
        val fragment = target as EndFragment
        (fragment.requireActivity() as EndActivity).onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      14 -> {
        val item = target as ReaderPaymentSkuDialogItem
        item.listener?.invoke(item.position)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      15 -> {
        val activity = target as SearchActivity
        // The field is cleared, then focused, and only then is the soft keyboard shown for it.
        activity.binding.searchView.setText("")
        activity.binding.searchView.requestFocus()
        ViewUtils.toggleSoftKeyboard(activity.binding.searchView, true)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      16 -> {
        val fragment = target as SettingsFragment2
        // With activity?, a fragment that is not attached makes this a no-op. Kind 19 uses
        // requireActivity(), which throws in that case instead.
        fragment.activity?.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      17 -> {
        val fragment = target as AccountSettingFragment
        // The unbind dialog opens only when the Apple switch is already checked. mBinding is cast
        // to AccountLinkBinding, so any other binding type throws.
        if ((fragment.mBinding as AccountLinkBinding).appleSwitch.isChecked) {
          fragment.showUnbindDialog("apple")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      18 -> {
        val dialog = target as UnbindConfirmDialog
        // The dialog's one callback (ConfirmListener.onConfirm) runs, then the dialog closes.
        dialog.listener?.onConfirm()
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      19 -> {
        val fragment = target as ResetPwdFragment
        fragment.requireActivity().onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      20 -> {
        val fragment = target as PrivacyAgreementFragment
        // finish() closes the hosting activity instead of going back through the back stack.
        fragment.requireActivity().finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      // The whole click, including any tracking, is left to ExternalWebFragment.handleCloseClick.
      21 -> ExternalWebFragment.handleCloseClick((target as ExternalWebFragment), v)
      else -> {
        // Every kind not matched above lands here. handleClick runs first. The popup click is
        // reported only when actionData is non-null, with its id as a string and the fixed value
        // "2".
        val dialog = target as TypeOneActionDialog
        dialog.handleClick(v)
        val data = dialog.actionData
        if (data != null) {
          SensorsAnalytics.trackPopupClick(data.id.toString(), "2", data.reportSource, data.reportTag, data.reportExtra)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
    }
  }
}
