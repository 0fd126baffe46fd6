/*
 * Serves many screens through one listener class: kind picks a branch, and that branch casts
 * target to the screen, dialog or list item it acts on. Kinds 0 to 24 each have their own branch,
 * and any other value falls to the else branch, which expects a DialogType4. A target that does
 * not match its kind throws ClassCastException when clicked. After acting, most branches report
 * the click to the analytics auto-track helper. Kinds 19 and 20 instead hand the view to the
 * fragment's own handler and return without reporting here.
 */
package app.framework.common.ui.bookdetail

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import app.framework.common.ui.bookdetail.topfans.TopFansFragment
import app.framework.common.ui.comment.dialog.CommentReportDialog
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment
import app.framework.common.ui.gift.giftwall.GiftWallFragment
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.ui.home.channel.ChannelRecommendFragment
import app.framework.common.ui.home.discount.DiscountFragment
import app.framework.common.ui.home.epoxy_models.BookGridSmallItem
import app.framework.common.ui.home.epoxy_models.TitleItem
import app.framework.common.ui.language.dialog.LanguageSelectDialog
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.reader.end.epoxy_model.EndBookGiftShareItem
import app.framework.common.ui.reader_group.ViewAllDialog
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.settings.CommonTwoDialog
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogFragment
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment
import app.framework.common.ui.web.Action
import app.framework.common.ui.web.MenuDialog
import app.framework.common.view.actiondialog.DialogType4
import com.cozyread.app.R
import app.ui.binding.LibraryDeleteDialogBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import util.Validators
import com.google.android.play.core.assetpacks.ToastUtil

/**
 * Shared click listener; [kind] selects which screen's handler runs for [target].
 */
class DispatchingClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = target as BookInfringementReportDialog
                val BookInfringementReportDialog_this =
                    dialog
                // Opens the general report dialog in book mode, not chapter mode. A non-null
                // reason it returns is forwarded to this dialog's onReasonSelected, which is read
                // when the reason arrives.
                BookReportDialog().apply {
                    arguments = Bundle().apply { putBoolean("is_report_chapter", false) }
                    onReasonSelected = { reason -> reason?.let { dialog.onReasonSelected?.invoke(it) } }
                }.show(BookInfringementReportDialog_this.parentFragmentManager, null)
                BookInfringementReportDialog_this.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            1 -> {
                val fragment = target as TopFansFragment
                val TopFansFragment_this =
                    fragment
                TopFansFragment_this.viewModel.requestBookRewardList()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            2 -> {
                val dialog = target as CommentReportDialog
                val CommentReportDialog_this =
                    dialog
                val checkedRadioButtonId = CommentReportDialog_this.mBinding.rgTypes.checkedRadioButtonId
                // RadioGroup reports -1 when nothing is checked, so this branch catches an empty
                // choice and shows a hint instead of submitting.
                if (checkedRadioButtonId <= 0) {
                    ToastUtil.show(CommentReportDialog_this.requireContext(), CommentReportDialog_this.getString(R.string.report_issue_empty_hint))
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                } else {
                    // Maps the checked button id to an issue type, using 100 when the id has no
                    // entry. The callback gets that type, and the dialog closes.
                    CommentReportDialog_this.issueSelectedCallback?.invoke(CommentReportDialog_this._issueType[CommentReportDialog_this.mBinding.rgTypes.checkedRadioButtonId] ?: 100)
                    CommentReportDialog_this.dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                return
            }
            3 -> {
                val fragment = target as DiscoverFragment
                val DiscoverFragment_this =
                    fragment
                LanguageSelectDialog().show(DiscoverFragment_this.childFragmentManager, "LanguageSelectDialog")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            4 -> {
                val fragment = target as SubmitFeedBackFragment
                val SubmitFeedBackFragment_this =
                    fragment
                // A null text counts as length 0.
                val length = SubmitFeedBackFragment_this.mBinding.editInput.text?.length ?: 0
                when {
                    // Input needs at least 10 characters: empty input gets the empty-field toast,
                    // 7 characters gets the length toast, and 10 passes.
                    length < 10 -> {
                        if (length == 0) {
                            ToastUtil.show(SubmitFeedBackFragment_this.requireContext(), SubmitFeedBackFragment_this.getString(R.string.feed_back_limit_empty))
                        } else {
                            ToastUtil.show(SubmitFeedBackFragment_this.requireContext(), SubmitFeedBackFragment_this.getString(R.string.feed_back_limit_characters))
                        }
                    }
                    else -> {
                        // The loading dialog is shown before the fragment posts the feedback
                        // (its postFeedBack, on the main thread: it reads the form).
                        SubmitFeedBackFragment_this.mLoadingDialog.show()
                        val task = Runnable { SubmitFeedBackFragment_this.postFeedBack() }
                        // postFeedBack runs through a Completable on the main thread instead of
                        // being called directly.
                        val disposable = io.reactivex.Completable.fromRunnable(task)
                            .subscribeOn(AndroidSchedulers.mainThread()).subscribe()
                        // The subscription is kept in the fragment's disposables, so clearing them
                        // can cancel it.
                        SubmitFeedBackFragment_this.mDisposables.add(disposable)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            5 -> {
                val fragment = target as GiftWallFragment
                val GiftWallFragment_this =
                    fragment
                // Asks the view model for the reward list again, passing 0.
                GiftWallFragment_this.mViewModel.loadRewardList(0)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            6 -> {
                val activity = target as FeedBackActivity
                val FeedBackActivity_this =
                    activity
                // The back button press goes through the activity's normal back handling.
                FeedBackActivity_this.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            7 -> {
                val fragment = target as ChannelRecommendFragment
                val ChannelRecommendFragment_this =
                    fragment
                // Finishes the hosting activity, running its exit transition on platforms that
                // support one.
                ActivityCompat.finishAfterTransition(ChannelRecommendFragment_this.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            8 -> {
                val fragment = target as DiscountFragment
                val DiscountFragment_this =
                    fragment
                // The request starts first, and the state helper then shows loading while it runs.
                DiscountFragment_this.viewModelLazy.value.requestDiscountList()
                DiscountFragment_this.mStateHelper.showLoading()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            9 -> {
                val baseEpoxyModel = target as BookGridSmallItem
                val BookGridSmallItem_this =
                    baseEpoxyModel
                // Hands the item's book, recommendation, the recommendation's action and its
                // tracking data to the listener. Nothing happens if no listener is set.
                BookGridSmallItem_this.listener?.invoke(BookGridSmallItem_this.book, BookGridSmallItem_this.recommend, BookGridSmallItem_this.recommend.action, BookGridSmallItem_this.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            10 -> {
                val baseEpoxyModel = target as TitleItem
                val TitleItem_this =
                    baseEpoxyModel
                var url = TitleItem_this.recommend.action
                // An empty action is passed on unchanged.
                if (url.isNotEmpty()) {
                    // The name goes on as a query parameter. "a/b" becomes "a/b?name=X", and
                    // "a?x=1" becomes "a?x=1&name=X".
                    val paramsSymbol = if (url.contains("?")) "&" else "?"
                    url = buildString { append(url).append(paramsSymbol).append("name=").append(TitleItem_this.recommend.name) }
                }
                TitleItem_this.listener?.invoke(url)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            11 -> {
                val dialog = target as LibraryDeleteDialog
                val LibraryDeleteDialog_this =
                    dialog
                // The checkbox state is passed to onDelete before the dialog closes. The binding
                // must be a LibraryDeleteDialogBinding, or the cast throws.
                LibraryDeleteDialog_this.onDelete.invoke((LibraryDeleteDialog_this.binding as LibraryDeleteDialogBinding).dialogLibraryCheckBox.isChecked)
                LibraryDeleteDialog_this.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            12 -> {
                val fragment = target as LoginEmailFragment
                val LoginEmailFragment_this =
                    fragment
                // The input is trimmed before validation, so surrounding spaces do not make a
                // valid address fail.
                val s = LoginEmailFragment_this.mBinding.editEmail.text.toString().trim()
                // For a valid address, the fragment stores it, shows the progress indicator and
                // makes the continue button unclickable before the code request is sent. This
                // keeps repeat taps from sending again while the request is in progress.
                if (Validators.isEmail(s)) {
                    LoginEmailFragment_this.email = s
                    LoginEmailFragment_this.mBinding.loginLoadingProgress.visibility = View.VISIBLE
                    LoginEmailFragment_this.mBinding.continueButton.isClickable = false
                    LoginEmailFragment_this.mViewModel.sendLoginEmailCode(s)
                } else {
                    // For an invalid address, only a toast is shown, and the button stays
                    // clickable.
                    ToastUtil.show(LoginEmailFragment_this.requireContext(), LoginEmailFragment_this.getString(R.string.email_bind_email_invalid))
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            13 -> {
                val baseEpoxyModel = target as EndBookGiftShareItem
                val EndBookGiftShareItem_this =
                    baseEpoxyModel
                // The fixed value 18 is passed to the item's click listener, if one is set.
                EndBookGiftShareItem_this.clickListener?.invoke(18)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            14 -> {
                val dialog = target as ViewAllDialog
                val ViewAllDialog_this =
                    dialog
                ViewAllDialog_this.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            15 -> {
                val activity = target as SearchActivity
                val SearchActivity_this =
                    activity
                // Clears focus and resets the search screen.
                SearchActivity_this.clearFocusAndReset()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            16 -> {
                val fragment = target as SearchResultFragment
                val SearchResultFragment_this =
                    fragment
                val activity = SearchResultFragment_this.requireActivity()
                // The reset happens only when the host is a SearchActivity; under any other host
                // the click does nothing apart from tracking.
                if (activity is SearchActivity) {
                    activity.clearFocusAndReset()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            17 -> {
                val dialog = target as CommonTwoDialog
                val CommonTwoDialog_this =
                    dialog
                // onCancel runs before the dialog is dismissed, and it is skipped if unset.
                CommonTwoDialog_this.onCancel?.invoke()
                CommonTwoDialog_this.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            18 -> {
                val fragment = target as SettingsFragment
                val SettingsFragment_this =
                    fragment
                // Starts a flexible in-app update through the settings screen's update lifecycle.
                // In a flexible update, the download happens in the background while the app stays
                // usable.
                SettingsFragment_this.inAppUpdateLifecycle.updateApp(com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            19 -> {
                val fragment = target as BindEmailOrForgotPwdFragment
                // Kinds 19 and 20 delegate to the fragment's own handler, passing the view, and do
                // no tracking here.
                fragment.onVerifyCodeClick(view)
                return
            }
            20 -> {
                val fragment = target as ChangeEmailFragment
                fragment.onVerifyClick(view)
                return
            }
            21 -> {
                val fragment = target as ResetPwdFragment
                val ResetPwdFragment_this =
                    fragment
                // Empties the email field; a null text leaves nothing to clear.
                ResetPwdFragment_this.mInputEmailRoot.editEmail.text?.clear()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            22 -> {
                val fragment = target as BatchSubscribeLogFragment
                val BatchSubscribeLogFragment_this =
                    fragment
                // If the fragment has no activity, nothing happens.
                BatchSubscribeLogFragment_this.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            23 -> {
                val fragment = target as SubscribeRecordFragment
                val SubscribeRecordFragment_this =
                    fragment
                // The state helper is reset, and the view model's disposables are cleared before
                // the new request. This drops subscriptions held from earlier loads, so they do
                // not compete with the reload that starts at 0.
                SubscribeRecordFragment_this.mStateHelper.reset()
                val viewModel = SubscribeRecordFragment_this.mViewModel
                viewModel.disposables.clear()
                viewModel.requestCostBook(0)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            24 -> {
                val dialog = target as MenuDialog
                val MenuDialog_this =
                    dialog
                // Reports the REPORT action to the dialog's callback without dismissing the dialog
                // itself.
                MenuDialog_this.onActionSelected?.invoke(Action.REPORT)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            else -> {
                val dialog = target as DialogType4
                // The dialog is dismissed first, and then its confirm listener runs with the
                // clicked view, if one is set.
                dialog.dismiss()
                dialog.confirmListener?.onClick(view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
        }
    }
}
