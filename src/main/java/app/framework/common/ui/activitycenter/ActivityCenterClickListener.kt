/*
 * Routes clicks from many screens, dialogs and list items through one listener. The constructor
 * pairs a target with an integer kind, and onClick casts the target to the type that kind expects
 * before running that screen's action. If the target does not match its kind, the cast throws
 * ClassCastException when the click happens, not when the listener is built. The listener keeps
 * only these two fields, so every change of state happens on the target. Kind 23 and any unlisted
 * value go to the final branch, which expects a TypeOneActionDialog.
 */
package app.framework.common.ui.activitycenter

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import app.framework.common.MatrixApplication
import app.framework.common.SdkManager
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.BookDetailFragment
import app.framework.common.ui.bookdetail.BookReportDialog
import app.framework.common.ui.bookdetail.epoxy_models.DetailRecommendBookItem
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.dialog.NormalRulesDialog
import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.history.HistoryDeleteDialog
import app.framework.common.ui.home.epoxy_models.BookListSmallItem
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.message.NotificationActiveItem
import app.framework.common.ui.payment.epoxy_models.PaymentBanner
import app.framework.common.ui.reader.BatchSubscribeFragment
import app.framework.common.ui.reader.ReaderFragment
import app.framework.common.ui.reader.ReaderMoreDialog
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.rewards.epoxy.MissionToActiveCenterItem
import app.framework.common.ui.search.result.SearchFilterLayout
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.settings.account.UnbindConfirmDialog
import app.framework.common.ui.splash.PrivacyAgreementFragment
import app.framework.common.view.actiondialog.ActionDialogBase
import app.framework.common.view.actiondialog.TypeOneActionDialog
import app.ui.binding.LibraryDeleteDialogBinding

import com.cozyread.app.R

import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.data.worker.WorkScheduler
import group.deny.attribution.AttributionManager
import group.deny.attribution.InstallReferrerHandler
import group.deny.snsauth.AuthType

import com.android.installreferrer.api.InstallReferrerClient

import com.google.android.gms.common.GoogleApiAvailability
import org.json.JSONObject

/**
 * Kinds 0 to 22 and 24 to 27 each have their own branch; anything else is handled as a
 * TypeOneActionDialog confirm button.
 */
class ActivityCenterClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // No branch falls through, and the early returns in kinds 6, 9 and 25 leave onClick
        // completely.
        when (this.kind) {
            0 -> {
                val activiycenterfragment = target as ActivityCenterFragment
                activiycenterfragment.activity?.onBackPressed()
            }
            1 -> {
                val bookdetailsfragment = target as BookDetailFragment
                // The book is reloaded by its stored id and then the state helper is reset; if
                // stateHelper is null, only the reload runs.
                bookdetailsfragment.viewModel.loadBook(bookdetailsfragment.bookId)
                bookdetailsfragment.stateHelper?.reset()
            }
            2 -> {
                val bookreportdialog = target as BookReportDialog
                val clipboard = bookreportdialog.requireActivity().getSystemService("clipboard") as ClipboardManager
                // The clipboard gets the text of the report_email_code string resource under the
                // label "user-id", not any value read from the user.
                clipboard.setPrimaryClip(ClipData.newPlainText("user-id", bookreportdialog.getResources().getString(R.string.report_email_code)))
            }
            3 -> {
                val detailrecommendbookitem = target as DetailRecommendBookItem
                detailrecommendbookitem.listener?.invoke(detailrecommendbookitem.book, detailrecommendbookitem.recommend, detailrecommendbookitem.sensorData)
            }
            4 -> {
                val commentfragment = target as CommentFragment
                val viewModel = commentfragment.viewModel
                val commentType = commentfragment.sortType
                // Both the page and the sort type are set before loadComments runs, so a new sort
                // starts again from page 0.
                viewModel.page = 0
                viewModel.sortType = commentType
                viewModel.loadComments()
            }
            5 -> {
                val normalrulesdialog = target as NormalRulesDialog
                normalrulesdialog.dismiss()
            }
            6 -> {
                val genremorefragment = target as GenreMoreFragment
                val lazy = genremorefragment.filterLayout
                // On the first click the lazily created filter layout has no parent, so it is only
                // attached to the activity's content frame and the method returns; later clicks
                // show it and restore its selections.
                if (lazy.value.parent == null) {
                    val decorview = genremorefragment.requireActivity().window.decorView
                    (decorview as ViewGroup).findViewById<FrameLayout>(android.R.id.content)?.addView(lazy.value)
                    return
                }
                lazy.value.setVisibility(View.VISIBLE)
                // The working selections are overwritten with pendingFilter, appliedStatusFilter
                // and appliedSortFilter, so the panel reopens with those values rather than with
                // any unconfirmed edits.
                lazy.value.selectedFilter = lazy.value.pendingFilter
                lazy.value.statusFilter = lazy.value.appliedStatusFilter
                lazy.value.sortFilter = lazy.value.appliedSortFilter
            }
            7 -> {
                val historydeletedialog = target as HistoryDeleteDialog
                val listener = historydeletedialog.listener
                if (listener != null) {
                    // The checkbox state goes to onConfirm only when a listener is set, and the
                    // dialog is dismissed in either case.
                    listener.onConfirm((historydeletedialog.binding as LibraryDeleteDialogBinding).checkBox.isChecked())
                }
                historydeletedialog.dismiss()
            }
            8 -> {
                val booklistsmallitem = target as BookListSmallItem
                // The recommendation's posId is passed as a string in the third argument.
                booklistsmallitem.listener?.invoke(booklistsmallitem.book, booklistsmallitem.recommend, booklistsmallitem.recommend.posId.toString(), booklistsmallitem.sensorData)
            }
            9 -> {
                val libraryfragment = target as LibraryFragment
                // Edit mode starts only when the library has items and is not already in edit
                // mode; the second check stops a repeat click from sending the mode event and the
                // analytics twice.
                if ((libraryfragment.mAdapter.data.size == 0)) {
                    return
                }
                if (libraryfragment.editing) {
                    return
                }
                libraryfragment.editing = true
                libraryfragment.mViewModel.editModeSubject.onNext(true)
                // The history, edit and more menu items are hidden and only cancel stays visible
                // while editing.
                libraryfragment.mBinding.toolbar.getMenu().findItem(R.id.bookshelf_manager_histroy).setVisible(false)
                libraryfragment.mBinding.toolbar.getMenu().findItem(R.id.bookshelf_manager_edit).setVisible(false)
                libraryfragment.mBinding.toolbar.getMenu().findItem(R.id.bookshelf_manager_more).setVisible(false)
                libraryfragment.mBinding.toolbar.getMenu().findItem(R.id.bookshelf_manager_cancel).setVisible(true)
                libraryfragment.setSelectMode(true)
                // The click is logged to two analytics sinks, once by event name and once through
                // a dedicated method.
                AnalyticsTracker.mFbLogger.logEvent("lib_edit_click")
                AnalyticsTracker.mAnalytics.logLibEditClick()
            }
            10 -> {
                val librarybookinfodialog = target as LibraryBookInfoDialog
                val book = librarybookinfodialog.bookShelf
                if (book != null) {
                    // The action listener runs only when the dialog holds a book, but the dismiss
                    // below always happens.
                    librarybookinfodialog.actionListener.invoke(book)
                }
                librarybookinfodialog.dismiss()
            }
            11 -> {
                val librarymoredialog = target as LibraryMoreDialog
                // The sort callback runs before the dialog is dismissed.
                librarymoredialog.onSort.invoke()
                librarymoredialog.dismiss()
            }
            12 -> {
                val loginfragment = target as LoginFragment
                loginfragment.activity?.onBackPressed()
            }
            13 -> (target as LoginEmailVerifyCodeFragment).onLoginClick(v)
            14 -> NotificationActiveItem.onMoreClick(target as NotificationActiveItem, v)
            15 -> {
                val paymentbanner = target as PaymentBanner
                paymentbanner.listener?.invoke()
            }
            16 -> {
                val batchsubscribefragment = target as BatchSubscribeFragment
                batchsubscribefragment.selectTab(v)
                // The loading view is shown before the subscribe type request starts, after the
                // tapped tab is selected.
                batchsubscribefragment.binding!!.loading.setVisibility(View.VISIBLE)
                batchsubscribefragment.mViewModel.getSubscribeType(100)
            }
            17 -> {
                val readerfragment = target as ReaderFragment
                readerfragment.activity?.onBackPressed()
            }
            18 -> {
                val readermoredialog = target as ReaderMoreDialog
                val listener = readermoredialog.onAutoUnlockChanged
                if (listener != null) {
                    // The auto-unlock switch's current checked state is passed on; if no listener
                    // is set, nothing happens.
                    listener.invoke(readermoredialog.binding!!.autoUnlockSwitch.isChecked())
                }
            }
            19 -> {
                val readersettingview = target as ReaderSettingView
                // The display settings open in place of the menu's buttons; the add-to-library
                // strip is hidden while they show.
                readersettingview.setMoreLayout(true)
                readersettingview.menuListener?.onHideAddToLibrary()
            }
            20 -> {
                val commentslistdialog = target as CommentsListDialog
                val helper = commentslistdialog.mStateHelper
                // The state helper is reset before comments are reloaded.
                helper.reset()
                commentslistdialog.mViewModel.loadComments()
            }
            21 -> {
                // The target is cast without a type check to a no-argument function and called.
                val loginFaceBookClick = target as Function0<Unit>
                loginFaceBookClick.invoke()
            }
            22 -> {
                val missiontoactivecenteritem = target as MissionToActiveCenterItem
                missiontoactivecenteritem.toActiveCenterListener?.invoke()
            }
            24 -> SearchFilterLayout.onResetClick(target as SearchFilterLayout, v)
            25 -> {
                val accountsettingfragment = target as AccountSettingFragment
                // The Google switch works as a toggle: when it is checked the account is unbound,
                // and when it is unchecked a loading dialog with the account_linking text is shown
                // before Google login starts.
                if (accountsettingfragment.mBinding.googleSwitch.isChecked()) {
                    accountsettingfragment.unbindAccount("google")
                    return
                }
                accountsettingfragment.mLoadingDialog.message = accountsettingfragment.getString(R.string.account_linking)
                accountsettingfragment.mLoadingDialog.show()
                accountsettingfragment.mAuthManager.login(AuthType.AUTH_TYPE_GOOGLE)
            }
            26 -> {
                val unbindconfirmdialog = target as UnbindConfirmDialog
                unbindconfirmdialog.dismiss()
            }
            27 -> {
                val privacyagreementfragment = target as PrivacyAgreementFragment
                // The steps run in order: leave the agreement screen, reset repository state,
                // record the language, start the SDKs, run attribution, report, then hide the
                // agreement root.
                privacyagreementfragment.parentFragmentManager.popBackStack()
                val mainviewmodel = privacyagreementfragment.viewModel
                mainviewmodel.repository.resetState()
                val language = RepositoryProvider.getAppLanguage()
                val jsonobject = JSONObject()
                // The same language is stored twice, once as a set-once first-language profile
                // property and once as the current language, which later calls can overwrite.
                jsonobject.put("app_first_language", language)
                SensorsAnalytics.sensorsApi?.profileSetOnce(jsonobject)
                val jsonobject2 = JSONObject()
                jsonobject2.put("app_language", language)
                SensorsAnalytics.sensorsApi?.profileSet(jsonobject2)
                val application = privacyagreementfragment.requireContext().applicationContext as MatrixApplication
                SdkManager.initSdks(application)
                val availabilityCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(privacyagreementfragment.requireContext())
                val attributionManager = AttributionManager.instance.value
                // isGooglePlayServicesAvailable returns 0 when Play services are usable; any other
                // code falls back to the clipboard path with the "cozyread:" prefix, and 0 opens
                // an install-referrer connection.
                if (availabilityCode != 0) {
                    attributionManager.handleClipboard("cozyread:")
                }
                else {
                    val referrerClient = InstallReferrerClient.newBuilder(attributionManager.context).build()
                    try {
                        // Any exception from startConnection is caught and not rethrown, so the
                        // report and the hide below still run.
                        referrerClient.startConnection(InstallReferrerHandler(referrerClient, attributionManager))
                    }
                    catch (e: Exception) {
                        e.message
                    }
                }
                // The ad conversion report is sent with an empty parameter map.
                WorkScheduler.reportAdCovert(emptyMap())
                privacyagreementfragment.binding!!.agreementRoot.setVisibility(View.INVISIBLE)
            }
            else -> {
                val actiondialogbase: ActionDialogBase = target as TypeOneActionDialog
                // The dialog is dismissed before confirmListener receives the clicked view, and
                // the dismiss happens even when no listener is set.
                actiondialogbase.dismiss()
                actiondialogbase.confirmListener?.onClick(v)
            }
        }
    }
}
