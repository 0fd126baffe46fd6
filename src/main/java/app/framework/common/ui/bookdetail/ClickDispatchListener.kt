/*
 * Routes clicks from many screens through one View.OnClickListener class: the constructor pairs a
 * target object with an integer kind, and onClick casts the target to the type that kind expects
 * and runs that screen's action. Each branch reads members of its target, such as callbacks, view
 * models, bindings or result launchers, so the target must hold them by the time a click arrives.
 * Every branch except kind 9 ends by passing the clicked view to
 * SensorsDataAutoTrackHelper.trackViewOnClick, after the action has run. Kinds 0 through 27 have
 * their own branches, and any other value falls to the ChoiceDialog branch.
 */
package app.framework.common.ui.bookdetail

import android.content.Intent
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import app.framework.common.ui.bookdetail.epoxy_models.DetailCopyRightItem
import app.framework.common.ui.bookdetail.index.BookIndexFragment
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.download.ChapterDownloadFragment
import app.framework.common.ui.download.DownloadViewModel
import app.framework.common.ui.history.HistoryDeleteDialog
import app.framework.common.ui.home.epoxy_models.BookListItem
import app.framework.common.ui.home.tag.TagBookListFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.message.NotificationActiveItem
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.reader.BatchSubscribeFragment
import app.framework.common.ui.reader.ReaderFragment
import app.framework.common.ui.reader.ReaderMoreDialog
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader.end.epoxy_model.EndBookRecommendTopItem
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentBanner
import app.framework.common.ui.rewards.epoxy.MissionPointStoreItem
import app.framework.common.ui.search.SearchBookByNameItem
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdActivity
import app.framework.common.ui.settings.email.changeemail.ChangeEmailActivity
import app.framework.common.ui.share.ShareDialogFragment
import app.framework.common.ui.web.ExternalWebActivity
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import config.WebConfig
import h2.BottomDialog as ChoiceDialog
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.AndroidShareUtils as ShareUtils
import app.ui.binding.BulkUnlockBinding as UnlockBulkFragBinding
import app.ui.binding.LibraryDeleteDialogBinding
import com.google.android.play.core.assetpacks.ToastUtil

/**
 * Click listener shared by many screens; [kind] selects which action runs on [target].
 */
class ClickDispatchListener(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Each branch casts with as, so a target whose type does not match its kind throws
     * ClassCastException on the click rather than at construction; the caller must pair kind and
     * target correctly.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> { // BookDetailFragment
                val f = target as BookDetailFragment
                // finishAfterTransition lets a shared-element return transition play before the
                // activity closes, where the platform supports one.
                ActivityCompat.finishAfterTransition(f.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> { // BookReportDialog
                val d = target as BookReportDialog
                val checked = d.binding.bookReportType.checkedRadioButtonId
                // RadioGroup reports -1 when no button is checked, so checked <= 0 catches an
                // empty selection: a toast asks for a choice, the click is still tracked, and the
                // early return keeps the dialog open without invoking either callback.
                if (checked <= 0) {
                    ToastUtil.show(d.requireContext(), d.getString(R.string.report_issue_empty_hint))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // Chapter reports map the checked button id to a numeric type and fall back to 1
                // when the id has no entry; other reports map it to a label and fall back to the
                // report_content1 string. Example: if reasonTypes lacks the checked id,
                // onTypeSelected receives 1.
                if (d.isReportChapter) {
                    d.onTypeSelected?.invoke(d.reasonTypes.get(d.binding.bookReportType.checkedRadioButtonId) ?: 1)
                } else {
                    d.onReasonSelected?.invoke(d.reasonLabels.get(d.binding.bookReportType.checkedRadioButtonId) ?: d.getString(R.string.book_report_content1))
                }
                // The dialog is dismissed only after the chosen callback has been invoked.
                d.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> { // DetailCopyRightItem
                val item = target as DetailCopyRightItem
                item.listenerReport?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> { // BookIndexFragment
                val f = target as BookIndexFragment
                f.mViewModel.observeBook(true)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            4 -> { // NormalDialog
                val d = target as NormalDialog
                d.positiveListener.invoke()
                d.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            5 -> { // ChapterDownloadFragment
                val f = target as ChapterDownloadFragment
                // The safe call skips the reset when stateHelper is null, but prepare on the view
                // model still runs.
                f.stateHelper?.reset()
                val model: DownloadViewModel = f.getViewModel()
                model.prepare()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            6 -> { // HistoryDeleteDialog
                val d = target as HistoryDeleteDialog
                val cb = d.binding as LibraryDeleteDialogBinding
                // Flips the checkbox from whatever state it holds, so a click on this view toggles
                // it just as a click on the box itself would.
                cb.dialogLibraryCheckBox.isChecked = !cb.dialogLibraryCheckBox.isChecked
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            7 -> { // BookListItem
                val item = target as BookListItem
                // The third argument is always an empty string from this path; book, recommend and
                // sensorData come from the item.
                item.listener?.invoke(item.book, item.recommend, "", item.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            8 -> { // TagBookListFragment
                val f = target as TagBookListFragment
                f.requireActivity().finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            9 -> { // LibraryFragment
                // Handling, tracking included, is left to LibraryFragment.onOpenDownLoad, which
                // receives the clicked view.
                LibraryFragment.onOpenDownLoad(target as LibraryFragment, v)
            }
            10 -> { // LibraryBookInfoDialog
                val d = target as LibraryBookInfoDialog
                // onRemove runs only when bookInfo is non-null, but the dialog is dismissed either
                // way.
                d.bookInfo?.let { d.onRemove(it) }
                d.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            11 -> { // LibraryMoreDialog
                val d = target as LibraryMoreDialog
                d.onRemoveMark.invoke()
                d.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            12 -> { // LoginEmailVerifyCodeFragment
                val f = target as LoginEmailVerifyCodeFragment
                // The resend countdown starts right after the send request is issued, without
                // waiting for its outcome.
                f.viewModel.sendCode(f.email)
                f.resendTimer.start()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            13 -> { // NotificationActiveItem
                val item = target as NotificationActiveItem
                item.listener?.invoke(item.message)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            14 -> { // ProfileFragment
                val f = target as ProfileFragment
                val mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
                val request = PickVisualMediaRequest(mediaType)
                // The photo picker is limited to images; the picked item arrives at whatever
                // callback selectImage was registered with.
                f.selectImage.launch(request)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            15 -> { // RankingFragment
                val f = target as RankingFragment
                f.requestRankingList(1)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            16 -> { // BatchSubscribeFragment
                val f = target as BatchSubscribeFragment
                // The clicked view is passed to selectTab, next10 is shown, and the subscribe type
                // is requested with 10.
                f.selectTab(v)
                (f.mBinding as UnlockBulkFragBinding).next10.visibility = View.VISIBLE
                f.mViewModel.getSubscribeType(10)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            17 -> { // ReaderFragment
                val f = target as ReaderFragment
                f.viewModel.addToLibrary()
                // Both analytics calls take the book id as a string; when currentChapter() returns
                // null, the safe call makes the chapter argument the string "null".
                AnalyticsTracker.addBookToWishlist(f.bookId().toString())
                SensorsAnalytics.trackAddToLibrary(f.bookId().toString(), f.viewModel.currentChapter()?.id.toString(), true, "2")
                // onAddedToLibrary runs after the add request and both analytics events have been
                // issued.
                f.onAddedToLibrary()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            18 -> { // ReaderMoreDialog
                val d = target as ReaderMoreDialog
                d.onDetailClick?.invoke()
                d.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            19 -> { // ReaderSettingView
                val view = target as ReaderSettingView
                // Nothing happens, apart from tracking, when no menuListener is set.
                view.menuListener?.onCatalogClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            20 -> { // EndBookRecommendTopItem
                val item = target as EndBookRecommendTopItem
                item.listener.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            21 -> { // WelvaNoFragment
                val f = target as WelvaNoFragment
                // The state helper is reset before the view model reloads.
                f.mStateHelper.reset()
                f.mViewModel.reload()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            22 -> { // ReaderPaymentBanner
                val item = target as ReaderPaymentBanner
                // The banner's own act value is handed to its listener.
                item.listener?.invoke(item.act)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            23 -> { // MissionPointStoreItem
                val item = target as MissionPointStoreItem
                item.pointStoreListener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            24 -> { // SearchBookByNameItem
                val item = target as SearchBookByNameItem
                val listener = item.onItemClickListener
                val book = item.book
                listener?.invoke(book)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            25 -> { // SettingsFragment
                val f = target as SettingsFragment
                // Opens the service terms address from WebConfig in ExternalWebActivity.
                ExternalWebActivity.start(f.requireContext(), WebConfig.SERVICE_TERMS)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            26 -> { // AccountSettingFragment
                val f = target as AccountSettingFragment
                val u = f.mUser
                // Both conditions must hold to reach the change-email screen. Example: a verified
                // account with an empty email string fails the length check and is sent to the
                // bind screen.
                if (u.emailVerify && u.email.length > 0) {
                    val context = f.requireContext()
                    context.startActivity(Intent(context, ChangeEmailActivity::class.java))
                } else {
                    val context = f.requireContext()
                    val intent = Intent(context, BindEmailOrForgotPwdActivity::class.java)
                    // The "bind" extra selects which flow BindEmailOrForgotPwdActivity runs.
                    intent.putExtra("type_key_code_type", "bind")
                    context.startActivity(intent)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            27 -> { // ShareDialogFragment
                val f = target as ShareDialogFragment
                // The share sheet is built from the fragment's title, desc, imgUrl and link, which
                // are read after dismiss is called.
                f.dismiss()
                val ctx = f.requireContext()
                val t = f.title
                ShareUtils.shareText(ctx, t, f.desc, f.imgUrl, f.link)

                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> { // ChoiceDialog
                // The dismiss listener, when set, is told false before the dialog is dismissed.
                val d = target as ChoiceDialog
                val l = d.dismissListener
                l?.onDismiss(false)
                d.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
