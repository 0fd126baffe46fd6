package app.framework.common.ui.settings.email.changeemail

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import app.framework.common.ui.bookdetail.DispatchingClickListener
import app.framework.common.ui.settings.email.EmailState
import app.framework.common.ui.settings.email.codeField
import com.cozyread.app.R
import util.EmailMasker

public class EmailStateObserver(public val fragment: ChangeEmailFragment) : Observer<EmailState?> {
  override fun onChanged(it: EmailState?) {
    when (it) {
      EmailState.INPUT_EMAIL -> {
        // Slide the email input back in if it is hidden
        if (fragment.inputEmailRoot.root.visibility == View.GONE) {
          fragment.slideInFromLeft(fragment.inputEmailRoot.root)
          fragment.slideOutToRight(fragment.verifyCodeRoot.root)
        }

        fragment.inputEmailRoot.currentEmailInput.requestFocus()
        fragment.inputEmailRoot.sendCodeButton.isClickable = true
        // Send stays disabled until both email fields have text.
        fragment.inputEmailRoot.sendCodeButton.isEnabled = fragment.inputEmailRoot.newEmailInput.text.toString().isNotEmpty() && fragment.inputEmailRoot.currentEmailInput.text.toString().isNotEmpty()
        fragment.inputEmailRoot.sendCodeButton.setOnClickListener { fragment.onSendCodeClick() }

      }
      EmailState.VERIFY_CODE -> {
        // Slides in on every entry, including repeats.
        fragment.slideInFromRight(fragment.verifyCodeRoot.root)
        fragment.slideOutToLeft(fragment.inputEmailRoot.root)
        fragment.verifyCodeRoot.codeField.requestFocus()
        fragment.verifyCodeRoot.continueButton.isClickable = true
        // Clears any previously typed code whenever verification is entered.
        fragment.verifyCodeRoot.codeField.text?.clear()
        fragment.verifyCodeRoot.codeField.setHighlightPaintColor(
            Color.parseColor("#FFFF6666"))
        fragment.verifyCodeRoot.codeField.setTextPaintColor(Color.parseColor("#FFFF6666"))
        val email = fragment.getString(R.string.email_verify_code_des,
            EmailMasker.mask(fragment.email))
        fragment.verifyCodeRoot.descriptionText.text = email
        fragment.verifyCodeRoot.continueButton.setOnClickListener(DispatchingClickListener(fragment, 20))
      }
      else -> {}
    }
  }
}
