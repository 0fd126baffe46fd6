/*
 * Switches the change-email screen between its two steps when the email state changes. Input
 * slides the email form back in if it is hidden and rewires the send button. Verification slides
 * in the code form, clears and recolors the code field, shows the masked target email and wires
 * the continue button. Null and other states do nothing.
 */
package app.framework.common.ui.settings.email.changeemail

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import app.framework.common.ui.bookdetail.DispatchingClickListener
import app.framework.common.ui.settings.email.EmailState
import com.cozyread.app.R
import util.EmailMasker

public class EmailStateObserver(public val fragment: ChangeEmailFragment) : Observer<EmailState?> {
  override fun onChanged(it: EmailState?) {
    when (it) {
      EmailState.INPUT_EMAIL -> {
        // Slide the email input back in if it is hidden
        if (fragment.inputEmailRoot.root.visibility == View.GONE) {
          fragment.slideInFromLeft(fragment.inputEmailRoot.root)
          fragment.slideOutToRight(fragment.mVerifyCodeRoot.root)
        }

        fragment.inputEmailRoot.currentEmailInput.requestFocus()
        fragment.inputEmailRoot.sendCodeButton.isClickable = true
        // The enabled state is computed once per state change. For example, a filled current email
        // with an empty new email leaves the button disabled.
        fragment.inputEmailRoot.sendCodeButton.isEnabled = fragment.inputEmailRoot.newEmailInput.text.toString().isNotEmpty() && fragment.inputEmailRoot.currentEmailInput.text.toString().isNotEmpty()
        fragment.inputEmailRoot.sendCodeButton.setOnClickListener { fragment.onSendCodeClick() }

      }
      EmailState.VERIFY_CODE -> {
        // Unlike the input branch, this slide runs on every VERIFY_CODE change without checking
        // visibility.
        fragment.slideInFromRight(fragment.mVerifyCodeRoot.root)
        fragment.slideOutToLeft(fragment.inputEmailRoot.root)
        fragment.mVerifyCodeRoot.editEmailCode.requestFocus()
        fragment.mVerifyCodeRoot.continueButton.isClickable = true
        // Clearing means each entry into verification starts with an empty code.
        fragment.mVerifyCodeRoot.editEmailCode.text?.clear()
        fragment.mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(
            Color.parseColor("#FFFF6666"))
        fragment.mVerifyCodeRoot.editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"))
        val email = fragment.getString(R.string.email_verify_code_des,
            EmailMasker.mask(fragment.email))
        fragment.mVerifyCodeRoot.descriptionText.text = email
        fragment.mVerifyCodeRoot.continueButton.setOnClickListener(DispatchingClickListener(fragment, 20))
      }
      else -> {}
    }
  }
}
