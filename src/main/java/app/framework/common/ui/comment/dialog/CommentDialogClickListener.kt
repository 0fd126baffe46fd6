/*
 * Runs the click action for many unrelated screens through one listener class. The constructor's
 * kind selects a branch, and that branch casts target to the single type it expects, so a
 * mismatched kind and target pair fails with a ClassCastException only when the view is clicked.
 * The listener keeps no state of its own: each branch reads or changes fields of its target, then
 * reports the click to the auto-track helper. Any kind outside 0 to 28, including negative values,
 * falls through to the menu-dialog branch.
 */
package app.framework.common.ui.comment.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.feedback.detail.FeedBackDetailFragment
import app.framework.common.ui.feedback.submit.SubmitFeedBackActivity
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.history.HistoryFragment
import app.framework.common.ui.home.channel.ChannelRecommendFragment
import app.framework.common.ui.home.channel.ChannelRecommendViewModel
import app.framework.common.ui.home.epoxy_models.BookChannelFreeItem
import app.framework.common.ui.home.more.HomeMoreFragment
import app.framework.common.ui.home.more.HomeMoreViewModel
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.message.NotificationBookItem
import app.framework.common.ui.message.NotificationItem
import app.framework.common.ui.mine.RatingDialog
import app.framework.common.ui.payment.PayActivity
import app.framework.common.ui.payment.premium.PremiumListFragment
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader.SubscribeDialog
import app.framework.common.ui.reader_group.sameauthor.SameAuthorFragment
import app.framework.common.ui.reader_group.sameauthor.SameAuthorViewModel
import app.framework.common.ui.rewards.dialog.CheckInSuccessDialog
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.search.result.SearchResultItem
import app.framework.common.ui.settings.SettingsFragment2
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.web.Action
import app.framework.common.ui.web.MenuDialog
import app.ui.binding.HomeMoreBinding
import app.ui.binding.LibraryDeleteDialogBinding
import app.ui.binding.SameAuthorListBinding
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.AnalyticsTracker
import app.framework.common.widgets.StatusLayout
import feedback.FeedbackItem

/**
 * Shared click listener; [kind] selects which screen's action runs on [target].
 */
class CommentDialogClickListener(
  val target: Any,
  val kind: Int,
) : View.OnClickListener {

  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        val dialog = target as CommentReportDialog
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      1 -> {
        val fragment = target as DiscoverFragment
        // requireContext throws IllegalStateException if the fragment is no longer attached, so
        // the search screen cannot be opened from a detached fragment.
        with(fragment.requireContext()) {
          val searchIntent = Intent(this, SearchActivity::class.java)
          startActivity(searchIntent)
        }
        // The search is logged to both analytics loggers with position "featured" after the
        // activity is launched.
        AnalyticsTracker.mFbLogger.logEvent(
          "fb_mobile_search",
          bundleOf("position" to "featured"),
        )
        AnalyticsTracker.mAnalytics.logFeaturedSearch()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      2 -> {
        val fragment = target as FeedBackDetailFragment
        // An empty list opens nothing, but the click is still tracked. The feed type comes from
        // item 0, so the list must start with a UserImageItem or the cast throws.
        if (fragment.adapter.data.isNotEmpty()) {
          val item = fragment.adapter.data[0] as FeedbackItem.UserImageItem
          // context?.run skips the launch when the fragment is detached, instead of throwing as
          // requireContext does.
          fragment.context?.run {
            val intent = Intent(this, SubmitFeedBackActivity::class.java)
            intent.putExtra("reply", true)
            intent.putExtra("feed_id", fragment.feedId)
            intent.putExtra("feed_type", item.feed.feedType)
            startActivity(intent)
          }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      3 -> {
        val fragment = target as SubmitFeedBackFragment
        // finishAfterTransition closes the activity that hosts the fragment and plays its exit
        // transition where the platform supports one.
        ActivityCompat.finishAfterTransition(fragment.requireActivity())
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      4 -> {
        val fragment = target as UserFeedBackFragment
        ActivityCompat.finishAfterTransition(fragment.requireActivity())
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      5 -> {
        val fragment = target as HistoryFragment
        ActivityCompat.finishAfterTransition(fragment.requireActivity())
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      6 -> {
        val fragment = target as ChannelRecommendFragment
        // The order matters: the state helper is reset and hasMoreData is set back to true before
        // the request, so the refreshed list can page again after an earlier end of data.
        fragment.stateHelper.reset()
        fragment.loadMoreListener.hasMoreData = true
        fragment.viewModel.requestChannelRecommend()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      7 -> {
        val item = target as BookChannelFreeItem
        // An empty string is passed as the third argument. If the listener is null, nothing runs
        // except the click tracking.
        item.listener?.invoke(item.book, item.recommend, "", item.sensorData)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      8 -> {
        val fragment = target as HomeMoreFragment
        // The loading state is shown after the list request is issued.
        fragment.mViewModel.requestMoreList()
        (fragment.mBinding as HomeMoreBinding).homeMoreState.changeState(StatusLayout.State.LOADING, false)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      9 -> {
        val dialog = target as LibraryDeleteDialog
        (!(dialog.binding as LibraryDeleteDialogBinding).dialogLibraryCheckBox.isChecked).also {
          (dialog.binding as LibraryDeleteDialogBinding).dialogLibraryCheckBox.isChecked = it
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      10 -> {
        val fragment = target as LoginEmailFragment
        fragment.requireActivity().onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      11 -> {
        val item = target as NotificationBookItem
        // Forwards the item's message and the clicked view to the action listener. A null listener
        // makes this a no-op.
        item.actionListener?.invoke(item.message, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      12 -> {
        val item = target as NotificationItem
        item.actionListener?.invoke(item.message, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      // The only branch that leaves click tracking to the method it delegates to.
      13 -> RatingDialog.onCancelClick(target as RatingDialog, v)
      14 -> {
        val fragment = target as PremiumListFragment
        ActivityCompat.finishAfterTransition(fragment.requireActivity())
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      15 -> {
        // The crop screen (ImageUCopActivity) exists nowhere: the profile crops in place; any activity closes here.
        val activity = target as android.app.Activity
        ActivityCompat.finishAfterTransition(activity)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      16 -> {
        val fragment = target as RankingFragment
        ActivityCompat.finishAfterTransition(fragment.requireActivity())
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      17 -> {
        val view = target as ReaderSettingView
        // Raises the font progress by one, capped at its maximum. With a maximum of 10, a progress
        // of 9 becomes 10, and a progress of 10 stays 10.
        view.fontProgress.run { setProgress(if (getProgress() < getProgressMax()) getProgress() + 1 else getProgressMax()) }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      18 -> {
        val fragment = target as SubscribeDialog
        fragment.run {
          // A null sourceTag is logged as "0", but createIntent receives the raw value, which may
          // be null.
          AnalyticsTracker.logCartAddBook(sourceTag ?: "0")
          val intent = PayActivity.PayIntentFactory.createIntent(context, true, sourceTag, "reader")
          context.startActivity(intent)
          AnalyticsTracker.mFbLogger.logEvent(
            "view_pay",
            bundleOf("position" to "unlock"),
          )
          AnalyticsTracker.mAnalytics.logViewPay("unlock")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      19 -> {
        @Suppress("UNCHECKED_CAST")
        (target as () -> Unit).invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      20 -> {
        val fragment = target as SameAuthorFragment
        // Same order as kind 8: request the other books, then show the loading state.
        fragment.mViewModel.getOtherBooks()
        (fragment.mBinding as SameAuthorListBinding).state.changeState(StatusLayout.State.LOADING, false)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      21 -> {
        val dialog = target as CheckInSuccessDialog
        dialog.run {
          // With zero reward coins, the dialog dismisses itself and the callback is skipped.
          // Otherwise only the callback runs, and this branch does not dismiss the dialog.
          // return@run leaves just the run block, so the click is still tracked.
          if (_rewardCoins == 0) {
            dismissAllowingStateLoss()
            return@run
          }
          dismissCallback?.invoke()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      22 -> {
        val fragment = target as SearchResultFragment
        fragment.filterLayout.run {
          // On the first click, the filter layout is attached full size to the activity's content
          // frame. On later clicks it is only made visible again, and the applied tag, status and
          // sort are copied into the pending fields, which discards any selections that were left
          // unapplied.
          if (parent == null) {
            val content = (fragment.requireActivity().window.decorView as ViewGroup)
              .findViewById<FrameLayout>(android.R.id.content)!!
            content.addView(
              this,
              FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT),
            )
          } else {
            visibility = View.VISIBLE
            pendingTag = appliedTag
            pendingStatus = appliedStatus
            pendingSort = appliedSort
          }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      23 -> {
        val item = target as SearchResultItem
        item.listener?.invoke(item.book, item.itemPosition)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      24 -> {
        val fragment = target as SettingsFragment2
        // Builds a mailto URI from a string resource and opens a chooser for an ACTION_SENDTO
        // intent. The same string is then copied to the clipboard under the label "user-id".
        val data = Uri.parse("mailto:" + fragment.resources.getString(R.string.about_copyright_des))
        fragment.startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, data), "Please select mail application"))
        val myClipboard = fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("user-id", fragment.resources.getString(R.string.about_copyright_des))
        myClipboard.setPrimaryClip(clip)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      25 -> {
        val fragment = target as AccountSettingFragment
        // activity?. makes this a no-op when the fragment is detached.
        fragment.activity?.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      26 -> {
        val fragment = target as BindEmailOrForgotPwdFragment
        // Toggles password visibility by comparing against the shared PasswordTransformationMethod
        // instance. Any other method counts as visible, so the else branch hides the text. The
        // selection is then moved to the end of the text, for example to index 3 for "abc", and
        // the icon is updated to match.
        if (fragment.mSetPwdRoot.editPwd.transformationMethod == PasswordTransformationMethod.getInstance()) {
          fragment.mSetPwdRoot.editPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
          fragment.mSetPwdRoot.editPwd.setSelection(fragment.mSetPwdRoot.editPwd.text.toString().length)
          fragment.mSetPwdRoot.pwdSwitch.setImageResource(R.drawable.ic_email_input_show_pwd)
        } else {
          fragment.mSetPwdRoot.editPwd.transformationMethod = PasswordTransformationMethod.getInstance()
          fragment.mSetPwdRoot.editPwd.setSelection(fragment.mSetPwdRoot.editPwd.text.toString().length)
          fragment.mSetPwdRoot.pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      27 -> {
        val fragment = target as ChangeEmailFragment
        fragment.viewModel.sendBindEmailCode(fragment.email, fragment.codeType)
        // The resend timer starts right after the code request is issued and does not wait for its
        // result.
        fragment.resendTimer.start()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      28 -> {
        val fragment = target as ResetPwdFragment
        fragment.mSetPwdRoot.run {
          // Same visibility toggle as kind 26, applied to this fragment's password field.
          if (fragment.mSetPwdRoot.editPwd.transformationMethod == PasswordTransformationMethod.getInstance()) {
            fragment.mSetPwdRoot.editPwd.transformationMethod =
              HideReturnsTransformationMethod.getInstance()
            fragment.mSetPwdRoot.editPwd.setSelection(fragment.mSetPwdRoot.editPwd.text.toString().length)
            fragment.mSetPwdRoot.pwdSwitch.setImageResource(R.drawable.ic_email_input_show_pwd)
          } else {
            fragment.mSetPwdRoot.editPwd.transformationMethod =
              PasswordTransformationMethod.getInstance()
            fragment.mSetPwdRoot.editPwd.setSelection(fragment.mSetPwdRoot.editPwd.text.toString().length)
            fragment.mSetPwdRoot.pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd)
          }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      else -> {
        val dialog = target as MenuDialog
        dialog.run {
          // REFRESH is sent to the listener before the dialog is dismissed.
          onActionSelected?.invoke(Action.REFRESH)

          dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
    }
  }
}
