/*
 * Handles clicks for many screens through one listener. The value of kind picks a branch, and that
 * branch casts target to the type it expects, so a mismatched pair fails with ClassCastException
 * at click time. Any kind outside 0 to 22 falls to the password-toggle branch. Most branches
 * forward the click to a listener on the target, close a dialog, go back, or start another screen.
 */
package app.framework.common.ui.discover

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import app.framework.common.ui.genre.more.BookGenreListItem
import app.framework.common.ui.home.tag.TagBookListFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryRecommendDialog
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.message.NotificationBookItem
import app.framework.common.ui.message.NotificationItem
import app.framework.common.ui.payment.epoxy_models.PaymentFuelBagSkuItem
import app.framework.common.ui.ranking.epoxy_models.BookRankingTitleItem
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.reader_group.sameauthor.SameAuthorFragment
import app.framework.common.ui.rewards.RewardsActivity
import app.framework.common.ui.rewards.RewardsFragment
import app.framework.common.ui.settings.SettingsFragment2 as AboutFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment
import app.framework.common.ui.web.Action
import app.framework.common.ui.web.ExternalWebActivity
import app.framework.common.ui.web.MenuDialog
import app.framework.common.ui.mine.RatingDialog
import app.framework.common.view.actiondialog.TypeTwoActionDialog
import com.facebook.internal.WebDialog
import config.WebConfig
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.util.ViewUtils

/**
 * ================================================
 * View点击事件 处理器
 *
 *
 * ================================================
 */
class ViewClickHandler(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as DiscoverFragment
                fragment.startActivity(RewardsActivity.LotteryIntentFactory.createLotteryIntent(fragment.requireContext()))
                // Sends a bundle with position " menu" and the event name earn_reward_click to
                // mFbLogger, then records the same click through mAnalytics.
                AnalyticsTracker.mFbLogger.a(bundleOf("position" to " menu"), "earn_reward_click")
                AnalyticsTracker.mAnalytics.logEarnRewardClick()
            }
            1 -> {
                val item = target as BookGenreListItem
                // A null listener makes this click do nothing.
                item.listener?.invoke(item.book)
            }
            2 -> {
                val fragment = target as TagBookListFragment
                // The layout comes from the property delegated to fragment.filterLayoutLazy.
                val filterLayout by fragment.filterLayoutLazy
                // The first click adds the layout to the activity's android.R.id.content frame so
                // it overlays the whole screen. Later clicks find a parent and call show instead,
                // because adding a view that already has a parent throws.
                if (filterLayout.parent == null) {
                    fragment.requireActivity().window.decorView.apply {
                        (this as ViewGroup).findViewById<FrameLayout>(android.R.id.content).addView(filterLayout)
                    }
                } else {
                    filterLayout.show()
                }
            }
            // Kinds 3, 6, 11 and 18 pass the target and the clicked view to a function called on
            // that type itself.
            3 -> {
                val fragment = target as LibraryFragment
                LibraryFragment.onEmptyActionClick(fragment, v)
            }
            4 -> {
                val dialog = target as LibraryBookInfoDialog
                // onRemove runs only when bookInfo is non-null, but the dialog is dismissed either
                // way.
                dialog.bookInfo?.let(dialog.onRemove)
                dialog.dismiss()
            }
            5 -> {
                val dialog = target as LibraryRecommendDialog
                dialog.dismiss()
            }
            6 -> {
                val fragment = target as LoginFragment
                LoginFragment.onChangeLoginClick(fragment, v)
            }
            7 -> {
                val item = target as NotificationBookItem
                item.listener?.invoke(item.message)
            }
            8 -> {
                val item = target as NotificationItem
                item.listener?.invoke(item.message)
            }
            9 -> {
                val dialog = target as RatingDialog
                val currentContext = dialog.requireContext()
                val packageName = currentContext.packageName
                // Opens the store page for this app's own package, with the Play Store package
                // name passed along, and then closes the rating dialog.
                ViewUtils.openMarket(currentContext, packageName, "com.android.vending")
                dialog.dismiss()
            }
            10 -> {
                val item = target as PaymentFuelBagSkuItem
                // With no listener the call does nothing; otherwise the clicked view is forwarded
                // unchanged.
                val listener: View.OnClickListener? = item.listener
                listener?.onClick(v)
            }
            11 -> {
                val item = target as BookRankingTitleItem
                BookRankingTitleItem.onItemClick(item, v)
            }
            12 -> {
                val frag = target as WelvaNoFragment
                // Scrolls the catalog back to the top over 200 ms, but only when lastPage is above
                // 0; with lastPage 0 the click does nothing.
                if (frag.lastPage > 0) {
                    frag.mBinding.readerCatalog.smoothScrollToPositionFromTop(0, 0, 200)
                }
            }
            13 -> {
                val fragment = target as SameAuthorFragment
                // finishAfterTransition lets a return transition play before the activity closes,
                // where the platform supports it.
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }
            14 -> {
                val fragment = target as RewardsFragment
                fragment.mStateHelper.reset()
                fragment.viewModel.refresh()
            }
            15 -> {
                val fragment = target as AboutFragment
                ExternalWebActivity.launch(fragment.requireContext(), WebConfig.PRIVACY_POLICY)
            }
            16 -> {
                val fragment = target as BindEmailOrForgotPwdFragment
                fragment.vm.sendVerifyCode(fragment.email, fragment.type)
                // Each click sends a new code request for the current email and type and starts
                // the countdown at the same time.
                fragment.countDownTimer.start()
            }
            17 -> {
                val fragment = target as ChangeEmailFragment
                // activity is nullable, so a click after the fragment detaches does nothing; kind
                // 19 behaves the same way.
                fragment.activity?.onBackPressed()
            }
            18 -> ResetPwdFragment.onVerifyClick(target as ResetPwdFragment, v)
            19 -> {
                val fragment = target as ChapterSubscribeFragment
                fragment.activity?.onBackPressed()
            }
            20 -> {
                val dialog = target as MenuDialog
                dialog.listener?.invoke(Action.BACK)
                dialog.dismiss()
            }
            21 -> {
                // The standalone cast smart-casts target for the lines below. Here the dialog is
                // dismissed before its listener sees the click, which is the reverse of the
                // MenuDialog order.
                target as TypeTwoActionDialog
                target.dismiss()
                target.listener?.onClick(v)
            }
            22 -> {
                target as WebDialog
                target.cancel()
            }
            else -> {
                // Toggles password visibility and keeps the cursor position
                val delegate = target as com.google.android.material.textfield.h_2
                val editText = delegate.f
                if (editText != null) {
                    // The selection end is captured before the transformation changes so it can be
                    // put back afterwards.
                    val selectionEnd = editText.selectionEnd
                    val currentText = delegate.f
                    if (currentText != null && currentText.transformationMethod is PasswordTransformationMethod) {
                        delegate.f.transformationMethod = null
                    } else {
                        delegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // A negative selectionEnd means there is no cursor, so nothing is restored. A
                    // cursor at 5 is set back to 5 after the swap.
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd)
                    }
                    delegate.q()
                }
            }
        }
    }

}
