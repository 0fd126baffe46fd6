/*
 * Routes a click to one of many screen-specific actions: the integer type given with the target
 * selects a when branch, which casts the target to the class that branch expects and calls into
 * it. The cast happens only at click time, so a type code paired with the wrong object throws
 * ClassCastException when the view is tapped, not when the listener is built. Codes 0 through 22
 * each have their own branch, and any other code treats the target as a HighlightImpl. Most
 * branches only forward to a listener or method on the target; the brightness toggle (12) and the
 * email check (20) do their work inline.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View

import androidx.core.app.ActivityCompat

import app.framework.common.ui.bookdetail.index.BookIndexFragment
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.dialog.AppUpdateDialog
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.gift.giftwall.GiftWallFragment
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.ui.home.epoxy_models.BookLikeItem
import app.framework.common.ui.home.tag.FilterLayout
import app.framework.common.ui.home.tag.TagListItem
import app.framework.common.ui.library.dialog.DialogSixItem
import app.framework.common.ui.payment.log.PaymentLogFragment
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader.SubscribeDialog
import app.framework.common.ui.reader.end.epoxy_model.EndBookGiftShareItem
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.rewards.epoxy.MissionCheckInItem
import app.framework.common.ui.search.hint.ModelRunnable
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.web.MenuDialog
import app.framework.common.view.actiondialog.TypeFiveActionDialog

import com.cozyread.app.R

import group.deny.highlight.HighlightImpl
import io.reactivex.schedulers.Schedulers
import com.google.android.play.core.assetpacks.ToastUtil

// The reader panel's system-brightness switch: on while the manual slider is disabled.
private var ReaderSettingView.isAutoBrightness: Boolean
    get() = !brightnessSeekBar.isEnabled
    set(value) { brightnessSeekBar.isEnabled = !value }

/**
 * Click listener shared by several screens; [type] selects which action runs on [target].
 */
class ClickDispatchListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> with(target as DetailCatalogItem) {
                // The safe call makes the click a no-op while no listener is attached.
                listener?.invoke()
            }
            1 -> (target as BookIndexFragment).onDownloadClick(v)
            2 -> with(target as CommentFragment) {
                // Finishes the hosting activity through ActivityCompat, which lets a return
                // transition run before the activity closes where the platform supports it.
                ActivityCompat.finishAfterTransition(requireActivity())
            }
            3 -> with(target as AppUpdateDialog) {
                // The positive action always runs; the dialog closes afterwards only when
                // shouldDismiss is true, otherwise it stays on screen.
                positiveListener()
                if (shouldDismiss) dismiss()
            }
            4 -> with(target as UserFeedBackFragment) {
                mStateHelper.reset()
                mViewModel.loadFeedList(0)
            }
            5 -> with(target as GiftWallFragment) {
                ActivityCompat.finishAfterTransition(requireActivity())
            }
            6 -> (target as FeedBackActivity).onFeedbackClick(v)
            7 -> with(target as BookLikeItem) {
                listener?.invoke(book, sensorData)
            }
            8 -> FilterLayout.onResetClick(target as FilterLayout, v)
            9 -> with(target as TagListItem) {
                listener?.invoke(book)
            }
            10 -> with(target as DialogSixItem) {
                listener?.invoke(v, book, recommend, sensorData)
            }
            11 -> with(target as PaymentLogFragment) {
                mStateHelper.reset()
                mViewModel.disposables.clear()
                mViewModel.requestPaymentList(0)
            }
            12 -> with(target as ReaderSettingView) {
                // The property is backed by the slider's enabled flag, so toggling it flips that
                // flag; for example, an enabled slider (manual mode) becomes disabled, which reads
                // back as automatic.
                isAutoBrightness = !isAutoBrightness
                // The selected icon marks automatic brightness as on, and the normal icon marks it
                // as off.
                val resId = if (isAutoBrightness) R.drawable.ic_reader_brightness_selected
                else R.drawable.ic_reader_brightness_normal
                brightnessSystemView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
                brightnessSeekBar.isEnabled = !isAutoBrightness
                // On every toggle, the listener receives the slider's current progress together
                // with the new mode.
                settingListener?.onBrightnessChanged(
                    brightnessSeekBar.progress,
                    isAutoBrightness
                )
            }
            13 -> (target as SubscribeDialog).showTipsOverlay(v)
            // A null clickListener makes this click do nothing.
            14 -> (target as EndBookGiftShareItem).clickListener?.invoke(19)
            15 -> with(target as WelvaNoFragment) {
                // Three outcomes: if ready and not in error, chapters refresh; if in error, the
                // view model reloads whatever mReady is; if not ready and not in error, nothing
                // happens.
                if (mReady && !mStateHelper.isError()) {
                    refreshChapters()
                } else if (mStateHelper.isError()) {
                    mViewModel.reload()
                }

            }
            16 -> with(target as MissionCheckInItem) {
                checkRuleListener?.invoke()
            }
            17 -> with(target as SearchHintFragment) {
                // The ModelRunnable runs on the IO scheduler, off the main thread; subscribe()
                // with no callbacks ignores completion and sends any error to RxJava's global
                // error handler.
                io.reactivex.Completable.fromAction(ModelRunnable(mViewModel, 0))
                    .subscribeOn(Schedulers.io())
                    .subscribe()
            }
            18 -> with(target as SettingsFragment) {
                // The activity is null once the fragment is detached, so the back press is skipped
                // then.
                activity?.onBackPressed()
            }
            19 -> with(target as BindEmailOrForgotPwdFragment) {
                // Only the text is cleared; a null editable leaves nothing to clear.
                mInputEmailRoot.editEmail.text?.clear()
            }
            20 -> with(target as ResetPwdFragment) {
                val content = mInputEmailRoot.editEmail.text?.toString().orEmpty()
                // The trimmed input is compared with userEmail; only on a match is the code sent
                // and the button made unclickable, otherwise an error message is shown.
                if (content.trim() == userEmail) {
                    // This branch never restores the progress indicator or the button's
                    // clickability.
                    mInputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
                    mInputEmailRoot.btnSendCode.isClickable = false
                    mInputEmailRoot.sendStatus.text = getString(R.string.email_sending_code)
                    viewModel.sendBindEmailCode(email, type)
                } else {
                    ToastUtil.show(requireContext(), getString(R.string.email_enter_email_incorrect))
                }
            }
            21 -> {
                // Closes the menu with no further action.
                with(target as MenuDialog) {
                    dismiss()
                }
            }

            22->{
                with(target as TypeFiveActionDialog){
                    // The dialog is dismissed before confirmListener runs, and the !! throws
                    // NullPointerException if no listener was set.
                    dismiss()
                    confirmListener!!.onClick(v)
                }
            }

            else -> {
                // Every type code not matched above ends up here, so the target must be a
                // HighlightImpl.
                val item = target as HighlightImpl
                // Clicks are ignored while clickEnabled is false.
                if (item.clickEnabled) {
                    item.handleClick()

                }
            }
        }
    }

}
