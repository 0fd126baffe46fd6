/*
 * Drives the three-panel email flow UI from EmailState changes. INPUT_EMAIL slides the input panel
 * in from the left, but only when that panel is hidden. VERIFY_CODE and SET_PWD slide the next
 * panel in from the right and push the previous one out to the left. Each state then resets its
 * panel's fields and binds its click listeners again, and the texts depend on whether the
 * fragment's type is "bind".
 */
package app.framework.common.ui.settings.email.bindemail

import android.graphics.Color
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.Observer
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.bookdetail.DispatchingClickListener
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatchListener
import app.framework.common.ui.comment.dialog.CommentDialogClickListener
import app.framework.common.ui.settings.email.EmailState
import com.cozyread.app.R
import util.EmailMasker

class EmailStateObserver(private val fragment: BindEmailOrForgotPwdFragment) :
    Observer<EmailState?> {
    override fun onChanged(state: EmailState?) {
        // A null state, or any state not listed, changes nothing.
        when (state) {
            EmailState.INPUT_EMAIL -> {
                // The guard keeps a repeated INPUT_EMAIL from animating a panel that is already on
                // screen.
                if (fragment.mInputEmailRoot.root.visibility == View.GONE) {
                    fragment.slideInFromLeft(fragment.mInputEmailRoot.root)
                    // The panel that slides out is whichever later step is showing: the verify
                    // panel if it is visible, otherwise the set-password panel.
                    val from =
                        if (fragment.mVerifyCodeRoot.root.visibility == View.VISIBLE) fragment.mVerifyCodeRoot.root else fragment.mSetPwdRoot.root
                    fragment.slideOutToRight(from)
                }

                // Any type other than "bind" gets the reset-password description.
                if (fragment.type == "bind")
                    fragment.mInputEmailRoot.bindEmailDes.text =
                        fragment.getString(R.string.email_enter_your_email_des)
                else
                    fragment.mInputEmailRoot.bindEmailDes.text =
                        fragment.getString(R.string.email_enter_your_email_des_reset_pwd)

                // Listeners are set again on every entry to this state, and each new one replaces
                // the earlier one rather than adding to it.
                fragment.mInputEmailRoot.clearText.setOnClickListener(ClickDispatchListener(fragment, 19))

                // Send starts enabled only if the email field already holds text, for example when
                // the user comes back with the address still typed.
                fragment.mInputEmailRoot.btnSendCode.isEnabled =
                    fragment.mInputEmailRoot.editEmail.text.isNullOrEmpty().not()

                fragment.mInputEmailRoot.btnSendCode.setOnClickListener(ClickDispatcher(fragment, 20))
            }
            EmailState.VERIFY_CODE -> {
                fragment.slideInFromRight(fragment.mVerifyCodeRoot.root)
                fragment.slideOutToLeft(fragment.mInputEmailRoot.root)
                // The set-password panel is hidden at once without an animation, in case the flow
                // comes back here from that step.
                fragment.mSetPwdRoot.root.visibility = View.GONE

                fragment.mVerifyCodeRoot.continueButton.isClickable = true

                fragment.mVerifyCodeRoot.editEmailCode.requestFocus()

                // Clearing the field and setting both paint colours back to the normal colour
                // resets the code entry for each new code.
                fragment.mVerifyCodeRoot.editEmailCode.text?.clear()
                val normalColor = Color.parseColor("#FF333333")
                fragment.mVerifyCodeRoot.editEmailCode.highlightPaintColor = normalColor
                fragment.mVerifyCodeRoot.editEmailCode.setTextPaintColor(normalColor)

                // The masked form of fragment.email fills the format argument of the description
                // string.
                fragment.mVerifyCodeRoot.descriptionText.text =
                    fragment.getString(R.string.email_verify_code_des, EmailMasker.mask(fragment.email))

                fragment.mVerifyCodeRoot.continueButton.setOnClickListener(DispatchingClickListener(fragment, 19))
            }
            EmailState.SET_PWD -> {
                fragment.slideInFromRight(fragment.mSetPwdRoot.root)
                fragment.slideOutToLeft(fragment.mVerifyCodeRoot.root)

                // The input panel is hidden directly, since only the verify panel slides out in
                // this step.
                fragment.mInputEmailRoot.root.visibility = View.GONE

                // The set-password result handler also makes Complete clickable, so every entry
                // into this step starts with the button usable.
                fragment.mSetPwdRoot.btnComplete.isClickable = true

                // "bind" shows the description and the set-password title; any other type hides
                // the description and uses the new-password title.
                if (fragment.type == "bind") {
                    fragment.mSetPwdRoot.setPwdDes.visibility = View.VISIBLE
                    fragment.mSetPwdRoot.setPwdTitle.text = fragment.getString(R.string.email_set_pwd)
                } else {
                    fragment.mSetPwdRoot.setPwdDes.visibility = View.GONE
                    fragment.mSetPwdRoot.setPwdTitle.text =
                        fragment.getString(R.string.email_set_new_pwd)
                }
                // Each entry starts with an empty, masked field and the hide-password icon, which
                // undoes any visibility the user toggled earlier.
                fragment.mSetPwdRoot.editPwd.requestFocus()
                fragment.mSetPwdRoot.editPwd.text?.clear()
                fragment.mSetPwdRoot.editPwd.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                fragment.mSetPwdRoot.pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd)
                fragment.mSetPwdRoot.pwdSwitch.setOnClickListener(CommentDialogClickListener(fragment, 26))
                // Complete goes straight to the fragment's onSetPwdClick, passing the clicked
                // view.
                fragment.mSetPwdRoot.btnComplete.setOnClickListener { fragment.onSetPwdClick(it) }
            }
            else -> {}
        }
    }
}
