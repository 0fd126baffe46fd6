/*
 * Turns each EmailState from the reset-password flow into the matching page of ResetPwdFragment:
 * email entry, code entry or new password. Forward steps slide the new page in from the right and
 * the previous one out to the left, while returning to email slides the email page in from the
 * left. Each branch then focuses that page's input, resets it and wires its buttons back to the
 * fragment. A null state or any other value changes nothing.
 */
package app.framework.common.ui.settings.email.resetpwd

import android.graphics.Color
import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.lifecycle.Observer

import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatchListener
import app.framework.common.ui.bookdetail.DispatchingClickListener
import app.framework.common.ui.comment.dialog.CommentDialogClickListener
import app.framework.common.ui.settings.email.EmailState

import com.cozyread.app.R

import util.EmailMasker

class EmailStateObserver(private val fragment: ResetPwdFragment) : Observer<EmailState?> {

    override fun onChanged(state: EmailState?) {
        when (state) {
            EmailState.INPUT_EMAIL -> {
                with(fragment.mInputEmailRoot) {
                    // Coming back to the email page: bring it in and move out whichever page is showing
                    if (root.visibility == View.GONE) {
                        fragment.slideInFromLeft(root)
                        fragment.slideOutToRight(
                            if (fragment.mVerifyCodeRoot.root.visibility == View.VISIBLE) {
                                fragment.mVerifyCodeRoot.root
                            } else {
                                fragment.mSetPwdRoot.root
                            }
                        )
                    }
                    editEmail.requestFocus()
                    btnSendCode.isClickable = true
                    // Send stays disabled until the email field holds at least one character; a
                    // null text counts as empty.
                    btnSendCode.isEnabled =
                        editEmail.text != null && editEmail.text!!.isNotEmpty()
                    // Both listeners are rebound each time this state is entered, each given the
                    // fragment and a fixed number.
                    clearText.setOnClickListener(DispatchingClickListener(fragment, 21))
                    btnSendCode.setOnClickListener(ClickDispatchListener(fragment, 20))
                }
            }
            EmailState.VERIFY_CODE -> {
                with(fragment.mVerifyCodeRoot) {
                    fragment.slideInFromRight(root)
                    fragment.slideOutToLeft(fragment.mInputEmailRoot.root)
                    fragment.mSetPwdRoot.root.visibility = View.GONE
                    continueButton.isClickable = true
                    editEmailCode.requestFocus()
                    // The code field is emptied on each entry, so a code typed in an earlier
                    // attempt is not resubmitted.
                    editEmailCode.text?.clear()
                    editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"))
                    editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"))
                    // The address shown in the description goes through EmailMasker before it is
                    // formatted into the string.
                    descriptionText.text =
                        fragment.getString(
                            R.string.email_verify_code_des,
                            EmailMasker.mask(fragment.email)
                        )
                    continueButton.setOnClickListener { fragment.onVerifyClick(it) }
                }
            }
            EmailState.SET_PWD -> {
                with(fragment.mSetPwdRoot) {
                    fragment.slideInFromRight(root)
                    fragment.slideOutToLeft(fragment.mVerifyCodeRoot.root)
                    // The email page is hidden without animation; only the code page slides out.
                    fragment.mInputEmailRoot.root.visibility = View.GONE
                    btnComplete.isClickable = true
                    editPwd.requestFocus()
                    editPwd.text?.clear()
                    // Each entry resets the field to masked text and shows the matching
                    // hide-password icon, so the toggle starts from a known state.
                    editPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                    pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd)
                    pwdSwitch.setOnClickListener(CommentDialogClickListener(fragment, 28))
                    btnComplete.setOnClickListener { fragment.onSetPwdClick(it) }
                }
            }
            else -> Unit
        }
    }

}
