/*
 * Routes clicks from many screens through one View.OnClickListener: onClick switches on actionId
 * and casts target to the screen, dialog or list item that owns that handler, so each listener
 * must be built with an id and target type that match. Most branches do their work and then call
 * SensorsDataAutoTrackHelper.trackViewOnClick(view). Branches that hand off to a function on the
 * target's class pass view along and make no tracking call here, and the TEXT_INPUT_CLEAR and
 * fallback branches do not track at all. The ids are consecutive ints defined in the private
 * companion, and any id not listed falls through to the InterstitialFragment branch.
 */
package app.framework.common.ui.bookdetail

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import app.framework.common.ui.bookdetail.index.BookIndexFragment
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment
import app.framework.common.ui.feedback.detail.FeedBackDetailFragment
import app.framework.common.ui.feedback.submit.SubmitFeedBackActivity
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.genre.GenreFragment
import app.framework.common.ui.home.discount.DiscountFragment
import app.framework.common.ui.home.epoxy_models.BookGridItem
import app.framework.common.ui.library.LibraryRecommendItem
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.message.NotificationBookItem
import app.framework.common.ui.message.NotificationTopItem
import app.framework.common.ui.mine.MineDialog
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.payment.dialog.RechargeSuccessDialog
import app.framework.common.ui.payment.epoxy_models.PaymentSkuItem
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.settings.CommonTwoDialog
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment
import app.framework.common.ui.web.Action
import app.framework.common.ui.web.MenuDialog
import app.framework.common.view.actiondialog.TypeTwoActionDialog
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.x0_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.ad.interstitial.InterstitialFragment
import group.deny.app.analytics.SensorsAnalytics
import io.reactivex.disposables.Disposable
import util.EmailMasker

/**
 * Shared click listener; [actionId] selects which click handler runs on [target].
 */
class MultiActionClickListener(val target: Any, val actionId: Int) :
    View.OnClickListener {

    /**
     * A cast to the wrong type throws ClassCastException before that branch's action or tracking
     * runs, so a listener built with a mismatched actionId and target crashes on its first click
     * rather than acting on the wrong object.
     */
    override fun onClick(view: View) {
        // when takes the first matching branch, and since every constant has a distinct value,
        // each id reaches exactly one branch.
        when (actionId) {
            // A(false, false) is called on the dialog before the click is tracked; the
            // library-delete, mine and recharge-success branches make the same call.
            REPORT_ISSUE -> {
                (target as BookInfringementReportDialog).A(false, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            BOOK_INDEX_BACK -> {
                // ActivityCompat.finishAfterTransition lets a shared-element return transition
                // play where the platform supports it, and otherwise simply finishes the activity.
                ActivityCompat.finishAfterTransition((target as BookIndexFragment).requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // The helper receives view, and no tracking call follows here.
            DISCOVER_MESSAGE_CENTER -> DiscoverFragment.jumpSysNotificationFragment(target as DiscoverFragment, view)
            DOWNLOAD_RETRY -> {
                val fragment = target as ChapterDownloadManageFragment
                // showLoading comes before refresh so the screen leaves its retry state at once
                // while the view model reloads; the feedback-detail and genre retries follow the
                // same order.
                fragment.mStateHelper.showLoading()
                fragment.viewModel.refresh()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            FEEDBACK_DETAIL_RETRY -> {
                val fragment = target as FeedBackDetailFragment
                fragment.mStateHelper.showLoading()
                fragment.viewModel.refresh()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            MY_FEEDBACK_ADD -> {
                val fragment = target as UserFeedBackFragment
                val context = fragment.requireContext()
                // The result from SubmitFeedBackActivity comes back to this fragment tagged with
                // request code 100.
                fragment.startActivityForResult(Intent(context, SubmitFeedBackActivity::class.java), 100)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            GENRE_RETRY -> {
                val fragment = target as GenreFragment
                fragment.mStateHelper.showLoading()
                fragment.viewModel.refresh()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            DISCOUNT_TOOLBAR_BACK -> {
                ActivityCompat.finishAfterTransition((target as DiscountFragment).requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            LIBRARY_CONTINUE_READING -> {
                val item = target as BookGridItem
                // With a null clickListener nothing is invoked but the click is still tracked; the
                // recommend's position is passed as its own argument alongside the recommend
                // object.
                item.clickListener?.invoke(item.book, item.recommend, item.recommend.position, item.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            LIBRARY_WHY_RECOMMEND -> {
                val item = target as LibraryRecommendItem
                item.clickListener?.invoke(item.book, item.recommend)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            LIBRARY_DELETE_DIALOG_DELETE -> {
                (target as LibraryDeleteDialog).A(false, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            EDIT_TEXT_CLEAR_EDIT_TEXT -> {
                (target as LoginEmailFragment).mBinding.emailInput.text?.clear()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            NOTIFICATION_BOOK_ITEM_MORE -> NotificationBookItem.jumpMoreBook(target as NotificationBookItem, view)
            NOTIFICATION_TOP_ITEM_WHY_RECEIVE -> {
                (target as NotificationTopItem).clickListener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            MINE_DIALOGEE_DELETE -> {
                (target as MineDialog).A(false, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            PAYMENT_DIALOG_FRAGMENT_BACK -> {
                val model = (target as PaymentDialogFragment).viewModel
                val loadDisposable = model.loadDisposable
                // When the model holds a loadDisposable it is passed to disposables.a before
                // refresh; when it is null only refresh runs.
                if (loadDisposable != null) {
                    model.disposables.a(loadDisposable as Disposable)
                }
                model.refresh()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            RECHARGE_SUCCESS_DIALOG_CONFIRM -> {
                (target as RechargeSuccessDialog).A(false, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            SKU_ITEM_CLICK -> {
                val item = target as PaymentSkuItem
                // A null clickListener skips the product callback, and only tracking runs.
                item.clickListener?.invoke(item.product)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // This back handler calls finish directly, so unlike the book-index and discount backs
            // no transition-aware finish is requested.
            PROFILE_TOOLBAR -> {
                (target as ProfileFragment).requireActivity().finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            SEARCH_RESULT_BACK -> {
                val activity = (target as SearchResultFragment).requireActivity()
                // Only a SearchActivity host has backToSearch; under any other host the click does
                // nothing beyond tracking.
                if (activity is SearchActivity) {
                    activity.backToSearch()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            COMMON_TWO_DIALOG_CONFIRM -> {
                val dialog = target as CommonTwoDialog
                // confirmListener is invoked before A(false, false), so the callback runs first; a
                // null listener skips straight to A.
                dialog.confirmListener?.invoke()
                dialog.A(false, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            BIND_EMAIL_OR_FORGOT_PASSWORD_CONFIRM -> BindEmailOrForgotPwdFragment.confirm(target as BindEmailOrForgotPwdFragment, view)
            CHANGE_EMAIL_SEND_CODE -> {
                val fragment = target as ChangeEmailFragment
                // The trimmed old-email text is compared with EmailMasker.mask(oldEmail), not with
                // oldEmail itself, so the user must type exactly what the mask function returns;
                // any other text shows the incorrect-email message and puts the error background
                // on the old-email field.
                val oldEmailInput = fragment.mInputEmailRoot.oldEmailEdit.text.toString().trim()
                if (oldEmailInput != EmailMasker.mask(fragment.oldEmail)) {
                    x0_2.y(fragment.requireContext(), fragment.getString(R.string.email_enter_email_incorrect))
                    fragment.mInputEmailRoot.oldEmailLayout.setBackgroundResource(R.drawable.bg_email_edit_error)
                } else {
                    val newEmail = fragment.mInputEmailRoot.newEmailEdit.text.toString().trim()
                    // newEmail is already trimmed, so the further trim calls here and at the
                    // assignment change nothing.
                    if (EmailMasker.isValid(newEmail.trim())) {
                        // A new address equal to the stored oldEmail only shows a message: no code
                        // is sent and no field is marked.
                        if (newEmail == fragment.oldEmail) {
                            x0_2.y(fragment.requireContext(), fragment.getString(R.string.email_enter_same_new))
                        } else {
                            // newEmail is stored on the fragment first because sendCode is given
                            // fragment.newEmail; the spinner and the unclickable send button keep
                            // a second tap from sending again while the request runs.
                            fragment.newEmail = newEmail.trim()
                            fragment.mInputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
                            fragment.mInputEmailRoot.sendCodeButton.isClickable = false
                            fragment.mInputEmailRoot.sendCodeText.text = fragment.getString(R.string.email_sending_code)
                            fragment.viewModel.sendCode(fragment.newEmail, fragment.codeType)
                        }
                    } else {
                        // An address that fails EmailMasker.isValid gets the error background on
                        // the new-email field and the invalid-email message.
                        fragment.mInputEmailRoot.newEmailLayout.setBackgroundResource(R.drawable.bg_email_edit_error)
                        x0_2.y(fragment.requireContext(), fragment.getString(R.string.email_bind_email_invalid))
                    }
                }
                // Tracking runs once, after whichever of the four outcomes happened.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            RESET_PASSWORD_SET_PWD -> ResetPwdFragment.setPwdClick(target as ResetPwdFragment, view)
            // activity?. makes the back press a no-op when the fragment has no activity, and the
            // click is still tracked.
            SUBSCRIBE_RECORD_FRAMGENTE_BACK -> {
                (target as SubscribeRecordFragment).activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            WEB_MENU_DIALOG_FORWARD -> {
                val dialog = target as MenuDialog
                // The FORWARD action reaches actionListener before A(false, false) is called; with
                // no listener only A runs.
                dialog.actionListener?.invoke(Action.FORWARD)
                dialog.A(false, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            TYPE_TWO_ACTION_DIALOG_CANCEL -> {
                val dialog = target as TypeTwoActionDialog
                // handleClick runs before any reporting. The extra analytics event, with "2" as
                // its second argument, is sent only when actionData is set, and the generic
                // tracking runs either way.
                dialog.handleClick(view)
                val data = dialog.actionData
                if (data != null) {
                    SensorsAnalytics.trackActionDialogClick(data.id.toString(), "2", data.type, data.pageName, data.position)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // This branch and the fallback below make no tracking call. The fallback catches every
            // id outside 0 to 27, so an unknown id paired with a target that is not an
            // InterstitialFragment throws ClassCastException.
            TEXT_INPUT_CLEAR -> (target as com.google.android.material.textfield.e_2).u()
            else -> (target as InterstitialFragment).requireActivity().onBackPressed()
        }
    }

    /**
     * Each id is the previous one plus 1, starting at REPORT_ISSUE = 0, so the values run from 0
     * to 27 without gaps. Inserting a constant in the middle renumbers every later one, which
     * changes what any raw int already passed as actionId selects.
     */
    private companion object {
        private const val REPORT_ISSUE = 0
        private const val BOOK_INDEX_BACK = REPORT_ISSUE + 1
        private const val DISCOVER_MESSAGE_CENTER = BOOK_INDEX_BACK + 1
        private const val DOWNLOAD_RETRY = DISCOVER_MESSAGE_CENTER + 1
        private const val FEEDBACK_DETAIL_RETRY = DOWNLOAD_RETRY + 1
        private const val MY_FEEDBACK_ADD = FEEDBACK_DETAIL_RETRY + 1
        private const val GENRE_RETRY = MY_FEEDBACK_ADD + 1
        private const val DISCOUNT_TOOLBAR_BACK = GENRE_RETRY + 1
        private const val LIBRARY_CONTINUE_READING = DISCOUNT_TOOLBAR_BACK + 1
        private const val LIBRARY_WHY_RECOMMEND = LIBRARY_CONTINUE_READING + 1
        private const val LIBRARY_DELETE_DIALOG_DELETE = LIBRARY_WHY_RECOMMEND + 1
        private const val EDIT_TEXT_CLEAR_EDIT_TEXT = LIBRARY_DELETE_DIALOG_DELETE + 1
        private const val NOTIFICATION_BOOK_ITEM_MORE = EDIT_TEXT_CLEAR_EDIT_TEXT + 1
        private const val NOTIFICATION_TOP_ITEM_WHY_RECEIVE = NOTIFICATION_BOOK_ITEM_MORE + 1
        private const val MINE_DIALOGEE_DELETE = NOTIFICATION_TOP_ITEM_WHY_RECEIVE + 1
        private const val PAYMENT_DIALOG_FRAGMENT_BACK = MINE_DIALOGEE_DELETE + 1
        private const val RECHARGE_SUCCESS_DIALOG_CONFIRM = PAYMENT_DIALOG_FRAGMENT_BACK + 1
        private const val SKU_ITEM_CLICK = RECHARGE_SUCCESS_DIALOG_CONFIRM + 1
        private const val PROFILE_TOOLBAR = SKU_ITEM_CLICK + 1
        private const val SEARCH_RESULT_BACK = PROFILE_TOOLBAR + 1
        private const val COMMON_TWO_DIALOG_CONFIRM = SEARCH_RESULT_BACK + 1
        private const val BIND_EMAIL_OR_FORGOT_PASSWORD_CONFIRM = COMMON_TWO_DIALOG_CONFIRM + 1
        private const val CHANGE_EMAIL_SEND_CODE = BIND_EMAIL_OR_FORGOT_PASSWORD_CONFIRM + 1
        private const val RESET_PASSWORD_SET_PWD = CHANGE_EMAIL_SEND_CODE + 1
        private const val SUBSCRIBE_RECORD_FRAMGENTE_BACK = RESET_PASSWORD_SET_PWD + 1
        private const val WEB_MENU_DIALOG_FORWARD = SUBSCRIBE_RECORD_FRAMGENTE_BACK + 1
        private const val TYPE_TWO_ACTION_DIALOG_CANCEL = WEB_MENU_DIALOG_FORWARD + 1
        /**
         * TEXT_INPUT_CLEAR is the highest id, 27, so any larger value reaches the fallback branch.
         */
        private const val TEXT_INPUT_CLEAR = TYPE_TWO_ACTION_DIALOG_CANCEL + 1
    }
}
