/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: each instance pairs
 * a target object with an integer kind, and onClick casts target to the type that kind expects and
 * runs that screen's action. Kind and target must agree, because every branch casts without
 * checking and a mismatch throws ClassCastException. Kinds 0 to 25 are matched one by one, and any
 * other value treats target as a HighlightImpl. After its action, each branch except kind 5 and
 * the HighlightImpl branch reports the click through SensorsDataAutoTrackHelper.trackViewOnClick.
 */
package app.framework.common.ui.bookdetail

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.core.os.bundleOf
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentEntrance
import app.framework.common.ui.dialog.AppUpdateDialog
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment
import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.ui.home.epoxy_models.TopicStreamerItem
import app.framework.common.ui.home.recommend.SubRecommendFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.dialog.DialogSixItem
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.message.NotificationFragment
import app.framework.common.ui.payment.PaymentFragment
import app.framework.common.ui.payment.dialog.RetainDialog
import app.framework.common.ui.payment.log.PaymentLogFragment
import app.framework.common.ui.payment.premium.PremiumListFragment
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.reader.end.epoxy_model.EndBookGiftShareItem
import app.framework.common.ui.rewards.epoxy.MissionDailyItem
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.share.ShareDialogFragment
import app.framework.common.ui.share.ShareImageTarget
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment
import app.framework.common.view.actiondialog.reportExtra
import app.framework.common.view.actiondialog.reportSource
import app.framework.common.view.actiondialog.reportTag
import app.framework.common.ui.web.MenuDialog
import app.framework.common.view.actiondialog.TypeFiveActionDialog
import com.cozyread.app.R
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics
import group.deny.highlight.HighlightImpl
import h2.BottomDialog
import util.EmailMasker
import io.reactivex.disposables.Disposable
import java.io.Serializable
import com.bumptech.glide.Glide
import com.google.android.play.core.assetpacks.ToastUtil

/**
 * Shared click listener; [kind] selects which handler runs for [target].
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    /**
     * Each branch returns straight after its work, so exactly one handler runs per click; view may
     * be null for most kinds, but kinds 5 and 9 force it non-null with !! and throw if it is
     * missing.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as BookReportDialog
                fragment.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            // The entrance item's optional listener is called with no arguments; if it is null the
            // click only gets tracked.
            1 -> {
                val item = target as DetailCommentEntrance
                item.listener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            2 -> {
                // positiveListener always runs, but the dialog closes only when shouldDismiss is
                // true, so a dialog that must stay open can keep the user on it.
                val fragment = target as AppUpdateDialog
                fragment.positiveListener.invoke()
                if ((fragment.shouldDismiss)) {
                    fragment.dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            3 -> {
                val fragment = target as ChapterDownloadManageFragment
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            4 -> {
                val fragment = target as GenreMoreFragment
                fragment.mViewModel.requestGenreList()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            5 -> {
                // Tracking is left to onContactUsClick here; this branch makes no trackViewOnClick
                // call of its own.
                val activity = target as FeedBackActivity
                activity.onContactUsClick(view!!)
                return
            }
            6 -> {
                // The item's own posId and recommendBanner are passed back, so one listener can
                // tell which banner was tapped.
                val item = target as TopicStreamerItem
                item.listener?.invoke(item.posId, item.recommendBanner)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            7 -> {
                // The state helper is reset before the new request, so the screen's state display
                // starts over for the retry.
                val fragment = target as SubRecommendFragment
                fragment.mStateHelper.reset()
                fragment.mViewModel.requestSubRecommend()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            8 -> {
                val fragment = target as LibraryFragment
                val context = fragment.requireContext()
                context.startActivity(Intent(context, SearchActivity::class.java))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            9 -> {
                val item = target as DialogSixItem
                // The clicked view and the item's book, recommend and sensorData are passed
                // together so the listener can act on, and report, this exact entry.
                item.listener?.invoke(view!!, item.book, item.recommend, item.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            10 -> {
                // The download callback runs before dismiss, while the dialog still holds its
                // references.
                val fragment = target as LibraryMoreDialog
                fragment.onOpenDownLoad.invoke()
                fragment.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            11 -> {
                val fragment = target as NotificationFragment
                // The intent from createIntent is started through the fragment's activity-result
                // launcher, so the outcome comes back to that launcher's callback.
                fragment.registerForActivityResult.launch(fragment.createIntent(3))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            12 -> {
                val fragment = target as PaymentFragment
                val viewModel = fragment.viewModel
                val subscription = viewModel.channelsDisposable
                if (subscription != null) {
                    // The pending channel request is removed from the disposables container
                    // before refresh starts a new one.
                    viewModel.compositeDisposable.remove(subscription as Disposable)
                }
                // After the old request is taken out of compositeDisposable, fetchProducts loads
                // the product list again.
                viewModel.fetchProducts()

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            13 -> {
                val dialog = target as RetainDialog
                // If no listener is set, confirming does nothing except record the click.
                dialog.listener?.onConfirm()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            14 -> {
                val fragment = target as PaymentLogFragment
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            15 -> {
                val fragment = target as PremiumListFragment
                // The state helper is reset and the view model's disposables cleared before the
                // list is requested again from page 0.
                fragment.mStateHelper.reset()
                val viewModel = fragment.getViewModel()
                viewModel.disposables.clear()
                viewModel.requestPremiumList(0)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            16 -> {
                val fragment = target as RankingFragment
                // The ranking tabs are requested again for the fragment's current mSection, so the
                // retry reloads the same section.
                fragment.mViewModel.requestRankingTabList(fragment.mSection)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            17 -> {
                val item = target as EndBookGiftShareItem
                // The share item's listener is called with the fixed argument 20; if the listener
                // is null only the click is tracked.
                item.clickListener?.invoke(20)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            18 -> {
                val item = target as MissionDailyItem
                // The item's daily entry is handed to dailyListener, so the handler knows which
                // daily mission was tapped.
                item.dailyListener?.invoke(item.daily)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            19 -> {
                val fragment = target as SettingsFragment
                val intent = Intent()
                // On Android O and later the package goes in Settings.EXTRA_APP_PACKAGE and the
                // activity starts in a new task; older releases read the string extras
                // "app_package" and "app_uid".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, fragment.context?.packageName)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                } else {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", fragment.context?.packageName)
                    // The uid is cast to Serializable? so the call resolves to the Serializable
                    // overload of putExtra, which accepts a nullable boxed Int.
                    intent.putExtra("app_uid", fragment.context?.applicationInfo?.uid as Serializable?)
                }
                fragment.startActivity(intent)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            20 -> {
                val fragment = target as BindEmailOrForgotPwdFragment
                // A null field text becomes an empty string; the value is trimmed both for the
                // validity check and before it is stored, so fragment.email never has surrounding
                // spaces.
                val email = fragment.mInputEmailRoot.editEmail.text?.toString() ?: ""
                if (EmailMasker.isValidEmail(email.trim())) {
                    fragment.email = email.trim()
                    fragment.mInputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
                    fragment.mInputEmailRoot.sendStatus.text = fragment.getString(R.string.email_sending_code)
                    // While the request runs, the spinner and a sending status are shown and the
                    // send button stops taking taps until other code makes it clickable again.
                    fragment.mInputEmailRoot.btnSendCode.isClickable = false
                    fragment.mViewModel.sendCode(fragment.email, fragment.type)
                } else {
                    // An invalid address gives an error background on the input container and a
                    // toast; no request is sent.
                    fragment.mInputEmailRoot.editEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                    ToastUtil.show(fragment.requireContext(), fragment.getString(R.string.email_bind_email_invalid))
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            21 -> {
                // Three paths follow: a non-empty link is shared as link content; with no link but
                // an image URL, the image is loaded to share; with neither, a link share is still
                // built from title and link.
                val fragment = target as ShareDialogFragment
                val link = fragment.link
                val isLinkEmpty = link.isNullOrEmpty()
                if (!isLinkEmpty) {
                    fragment.dismiss()
                    val builder = ShareLinkContent.Builder()
                    builder.setQuote(fragment.title)
                    builder.setContentUrl(Uri.parse(fragment.link!!))
                    val content = builder.build()
                    val shareDialog = ShareDialog(fragment)
                    shareDialog.show(content)
                    val uri = Uri.parse(fragment.link)
                    if (uri.path == "//v1/h5/enjoy/novelcat_share_write.html") {
                        uri.getQueryParameter("author_user_id")
                    }
                } else {
                    val shareImgUrl = fragment.imgUrl
                    if (!shareImgUrl.isNullOrEmpty()) {
                        val imageUrl = fragment.imgUrl!!
                        // In the image path the fragment is not dismissed here; a loading dialog
                        // is shown and ShareImageTarget receives the Glide bitmap once it loads.
                        fragment.loadingDialog.show()
                        val request = Glide.with(fragment.requireContext())
                            .asBitmap()
                            .load(imageUrl)
                        request.into(ShareImageTarget(fragment))
                    } else {
                        fragment.dismiss()
                        val builder = ShareLinkContent.Builder()
                        builder.setQuote(fragment.title)
                        builder.setContentUrl(Uri.parse(fragment.link ?: ""))
                        val content = builder.build()
                        val shareDialog = ShareDialog(fragment)
                        shareDialog.show(content)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            22 -> {
                val fragment = target as ChapterSubscribeFragment
                // The state helper is reset and the view model's disposables cleared before
                // loadPage(0) restarts from the first page.
                fragment.mStateHelper.reset()
                val viewModel = fragment.viewModel.value
                viewModel.disposables.clear()
                viewModel.loadPage(0)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            23 -> {
                val item = target as MenuDialog.ItemViewHolder
                // onClick runs only when the holder has an item bound; a holder with a null item
                // ignores the tap except for tracking.
                item.item?.let { item.onClick.invoke(it) }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            24 -> {
                val dialog = target as BottomDialog
                // The listener gets false before the dialog closes, so it learns of the dismissal
                // while the dialog still exists.
                dialog.dismissListener?.onDismiss(false)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            25 -> {
                val dialog = target as TypeFiveActionDialog
                // The dialog is dismissed first; the analytics events below are sent only when
                // actionInfo is present, each keyed by the action's id.
                dialog.dismiss()
                dialog.actionInfo?.let { actionDialogItem ->
                    val position = dialog.page
                    val eventId = actionDialogItem.id.toString()
                    // The Facebook event carries the dialog's page as position and the action id
                    // as event_id.
                    AnalyticsTracker.mFbLogger.logEvent(
                        "event_dialog_click",
                        bundleOf(
                            "position" to position,
                            "event_id" to eventId
                        )
                    )
                    SensorsAnalytics.trackPopupClick(
                        actionDialogItem.id.toString(),
                        "2",
                        actionDialogItem.reportSource,
                        actionDialogItem.reportTag,
                        actionDialogItem.reportExtra

                    )
                }
                // cancelListener must be set before this dialog can be clicked, because !! throws
                // when it is null.
                dialog.cancelListener!!.onClick(view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            else -> {
                // Kinds outside 0 to 25 land here; the click is handled only while clickEnabled is
                // true, and neither path is tracked.
                val impl = target as HighlightImpl
                if (impl.clickEnabled) {
                    impl.handleClick()

                    return
                }
                return
            }
        }
    }
}
