/*
 * Shows a centered rating prompt whose buttons open the store listing, hand off to a comment
 * dialog listener, or close it. The dialog is built in onCreateDialog, sized in onStart once its
 * window exists, and wired in onViewCreated. onCancelClick is a static entry point that routes to
 * feedback behind a login check.
 */
package app.framework.common.ui.mine

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.framework.common.BaseBindingDialogFragment
import app.framework.common.ui.comment.dialog.CommentDialogClickListener
import group.deny.app.util.ViewUtils
import app.framework.common.ui.feedback.user.UserFeedBackActivity
import app.ui.binding.SuggestionBinding as DialogRatingBinding
import com.cozyread.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import androidx.viewbinding.ViewBinding

class RatingDialog : BaseBindingDialogFragment<ViewBinding>() {

  override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
    DialogRatingBinding.bind(inflater.inflate(R.layout.dialog_rating, container, false))

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // A plain Dialog with the app's fullscreen loading theme replaces the base dialog, so size and
    // gravity are set in onStart.
    return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
  }

  override fun onStart() {
    super.onStart()
    dialog?.window?.apply {
      // Width is 80% of the screen width, so 1080 px gives 864 px; height follows the content.
      setLayout((resources.displayMetrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
      setGravity(Gravity.CENTER)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Rating opens the store page for this package and then dismisses; suggesting delegates to
    // CommentDialogClickListener with code 13; close dismisses and reports the click to analytics.
    super.onViewCreated(view, savedInstanceState)
    (binding as DialogRatingBinding).rating.setOnClickListener { ViewUtils.openMarket(requireContext(), requireContext().packageName, "com.android.vending"); dismiss() }
    (binding as DialogRatingBinding).suggesting.setOnClickListener(CommentDialogClickListener(this, 13))
    (binding as DialogRatingBinding).close.setOnClickListener { dismiss(); SensorsDataAutoTrackHelper.trackViewOnClick(it) }
  }
  override fun initViews() {
  }

  companion object {
    // Opens the feedback screen once the user is logged in and closes the dialog.
    @JvmStatic
    fun onCancelClick(dialog: RatingDialog, view: View) {
      dialog.startAfterLogin {
        val context = dialog.requireContext()
        context.startActivity(Intent(context, UserFeedBackActivity::class.java))
        dialog.dismiss()
      }
      // This dismissal and the analytics call run as soon as startAfterLogin returns, without
      // waiting for the block passed to it.
      dialog.dismiss()
      SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
  }
}
