package util

import android.content.Context
import android.content.Intent
import android.util.Patterns
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Email helpers of the account screens: the address check of the email forms and the masked
 * address that the account and email screens show.
 */
object EmailMasker {

    @JvmStatic
    fun isValid(email: CharSequence?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    @JvmStatic
    fun isValidEmail(email: CharSequence?): Boolean = isValid(email)

    /** "reader@example.com" shows as "rea***@example.com"; a text without "@" is kept. */
    @JvmStatic
    fun mask(email: String?): String {
        if (email.isNullOrEmpty()) return ""
        val at = email.indexOf('@')
        if (at <= 0) return email
        return email.substring(0, minOf(3, at)) + "***" + email.substring(at)
    }

    /** Tells the open screens (main shell, library) that an account has signed in. */
    @JvmStatic
    fun onSignedIn(context: Context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("elritix.intent.action.USER_LOGIN"))
    }
}
