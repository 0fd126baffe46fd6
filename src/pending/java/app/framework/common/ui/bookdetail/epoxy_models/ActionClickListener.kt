/*
 * Routes one shared click handler to many screens. Each instance pairs a target object with an
 * integer action code, and onClick casts the target to the type that code expects, then performs
 * that screen's step, such as closing an activity with its exit transition, reloading content,
 * opening a settings page or dismissing a dialog. The caller must pass a target whose type matches
 * the code, because a mismatch throws ClassCastException at click time rather than at
 * construction. Every code except the else branch ends by reporting the click to Sensors
 * analytics.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import app.framework.common.ui.bookdetail.topfans.TopFansFragment
import app.framework.common.ui.dialog.NoticeTipsDialog
import app.framework.common.ui.feedback.detail.FeedBackDetailFragment
import app.framework.common.ui.genre.epoxy_models.GenreTopItem
import app.framework.common.ui.history.HistoryFragment
import app.framework.common.ui.home.more.HomeMoreFragment
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.payment.epoxy_models.PaymentDialogSkuItem
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.reader.dialog.end.RateDialog
import app.framework.common.ui.reader.end.EndFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.SettingsFragment2
import app.framework.common.ui.settings.account.AccountSettingActivity
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.web.ExternalWebActivity
import app.framework.common.view.actiondialog.TypeOneActionDialog
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import config.WebConfig
import group.deny.app.analytics.SensorsAnalytics

/**
 * [View.OnClickListener] that holds a [target] object and dispatches the click by [action].
 */
class ActionClickListener(val target: Any, val action: Int) :
    View.OnClickListener {
    /**
     * view may be null; it is only passed on to the dialog cancel handler in code 20 and to the
     * analytics tracker.
     */
    override fun onClick(view: View?) {
        // Codes 0 to 20 are matched explicitly, and any other value, including a negative one,
        // falls into the else branch.
        when (action) {
            0 -> {
                (target as DetailTopFansItem).listenerLookTopFans?.invoke()
            }
            1 -> {
                // finishAfterTransition lets a return transition play before the activity
                // finishes; on platforms without activity transitions it simply finishes.
                ActivityCompat.finishAfterTransition((target as TopFansFragment).requireActivity())
            }
            2 -> {
                (target as NoticeTipsDialog).apply {
                    dismiss()
                    val intent = Intent()
                    // From API 26 the public settings constant and EXTRA_APP_PACKAGE are used,
                    // with NEW_TASK set; older releases get the same action as a raw string plus
                    // app_package and app_uid extras, and no task flag.
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        // context is nullable here, so the package name extra can be null if the
                        // dialog has no context.
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    } else {
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra("app_package", context?.packageName)
                        intent.putExtra("app_uid", context?.applicationInfo?.uid)
                    }
                    startActivity(intent)
                }
            }
            3 -> {
                ActivityCompat.finishAfterTransition((target as FeedBackDetailFragment).requireActivity())
            }
            4 -> {
                val item = (target as GenreTopItem)
                // The item passes its own group and position, so the listener knows which entry
                // was tapped.
                item.listener?.invoke(item.group, item.position)
            }
            5 -> {
                (target as HistoryFragment).apply {
                    // Retry path: the state helper is reset before doLoad runs. Code 13 performs
                    // the same two kinds of step in the opposite order.
                    mStateHelper.reset()
                    viewModel.value.doLoad()
                }
            }
            6 -> {
                ActivityCompat.finishAfterTransition((target as HomeMoreFragment).requireActivity())
            }
            7 -> {
                (target as LibraryBookInfoDialog).apply {
                    // onRead runs only when read is non-null, but the dialog is dismissed in
                    // either case.
                    read?.let { onRead(it) }
                    dismiss()
                }
            }
            8 -> {
                (target as LibraryMoreDialog).apply {
                    // The remove callback runs before the dialog is dismissed.
                    onRemoveMark()
                    dismiss()
                }
            }
            9 -> {
                (target as LoginFragment).apply {
                    // The loading dialog is shown before login starts, so it is already visible
                    // while the Google auth request is in progress.
                    mLoadingDialog.message = getString(R.string.sign_in_signing)
                    mLoadingDialog.show()
                    authManager.value.login(group.deny.snsauth.AuthType.AUTH_TYPE_GOOGLE)
                }
            }

            // The target is cast twice, but both casts refer to the same object, and the listener
            // receives that item's selectedPosition.
            10 -> {
                (target as PaymentDialogSkuItem)
                    .listener?.invoke((target as PaymentDialogSkuItem).selectedPosition)
            }
            11 -> {
                (target as CommentsListDialog).dismiss()
            }
            12 -> {
                (target as RateDialog).apply {
                    // The bookScore view is released before the dialog is dismissed.
                    mBinding.bookScore.release()
                    dismiss()
                }
            }
            13 -> {
                (target as EndFragment).apply {
                    // The load is requested first and the state helper is reset afterwards.
                    viewModel.load()
                    mStateHelper.reset()
                }
            }
            14 -> {
                (target as SearchActivity).onBackPressed()
            }
            15 -> {
                (target as SearchResultFragment).apply {
                    // Re-runs the search with the fragment's current keyword.
                    viewModel.search(keyword)
                }
            }
            16 -> {
                (target as SettingsFragment2)
                    .let {
                        // Opens the service terms address from WebConfig in the external web
                        // activity.
                        ExternalWebActivity.start(it.requireContext(), WebConfig.SERVICE_TERMS)
                    }
            }
            17 -> {
                (target as SettingsFragment)
                    .let {
                        val context = it.requireContext()
                        context.startActivity(
                            Intent(context, AccountSettingActivity::class.java)
                        )
                    }
            }
            18 -> {
                (target as BindEmailOrForgotPwdFragment).let {
                    // Delegates to the hosting activity's back handling, so that activity decides
                    // whether a fragment is popped or the activity closes.
                    it.requireActivity().onBackPressed()
                }
            }
            19 -> {
                (target as ResetPwdFragment).apply {
                    // Requests a new code for the stored email and type, then starts resendTimer.
                    viewModel.sendCode(email, type)
                    resendTimer.start()
                }
            }
            20 -> {
                (target as TypeOneActionDialog).apply {
                    // The cancel click is dispatched first. The popup click is tracked only when
                    // actionInfo is set, and the literal "2" is passed as the second argument.
                    dispatchCancelClick(view)
                    this.actionInfo?.let { actionInfo ->
                        SensorsAnalytics.trackPopupClick(
                            actionInfo.id.toString(),
                            "2",
                            actionInfo.position,
                            actionInfo.eventId,
                            actionInfo.groupId
                        )
                    }
                }
            }
            else -> {
                (target as com.google.android.material.textfield.c_2).apply {
                    // Only when i is non-null is its text cleared and q called.
                    i?.let {
                        it.text?.clear()
                        q()
                    }
                }
                // Returns early, so this branch skips the analytics call below.
                return
            }
        }
        // Reached after every numbered branch, and reports the clicked view to Sensors
        // auto-tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
