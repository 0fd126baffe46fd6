// Stand-in for Google's and Facebook's sign-in screens (play-services-auth's SignInHubActivity,
// facebook-common's FacebookActivity with a login request), which belong to sign-in services that
// this host (Robolectric) lacks. It answers either screen's intent at once with a signed-in
// account, in the form each SDK's result contract has: Google's account (with a new id token)
// under "googleSignInAccount", Facebook's token result (a new access token) for the request it
// was given under LoginFragment.RESULT_KEY. The host hands the answer back as the screen's result
// (AppHost.start); tests do the same.
package group.deny.snsauth.standin

import android.content.Intent
import android.os.Parcel
import com.facebook.AccessToken
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

object SignInScreens {

    /** The screen's answer to [request], or null when it is neither sign-in screen (e.g. Facebook's share). */
    fun answer(request: Intent): Intent? = when (request.component?.className) {
        "com.google.android.gms.auth.api.signin.internal.SignInHubActivity" ->
            Intent().putExtra("googleSignInAccount", googleAccount("google-${System.nanoTime()}"))
        "com.facebook.FacebookActivity" -> request.getBundleExtra(LoginFragment.REQUEST_KEY)
            ?.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)?.let { login ->
                val token = AccessToken("fb-token-${System.nanoTime()}", login.applicationId, "1001", login.permissions, null, null, null, null, null, null)
                // The key is LoginFragment.RESULT_KEY, which is internal to the SDK.
                Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(login, token))
            }
        else -> null
    }

    /** The SDK has no public factory for an account with an id token; it is read from its own parcel form. */
    private fun googleAccount(idToken: String): GoogleSignInAccount {
        val parcel = Parcel.obtain()
        try {
            val header = SafeParcelWriter.beginObjectHeader(parcel)
            SafeParcelWriter.writeInt(parcel, 1, 3)
            SafeParcelWriter.writeString(parcel, 2, "1001", false)
            SafeParcelWriter.writeString(parcel, 3, idToken, false)
            SafeParcelWriter.writeString(parcel, 4, "reader@example.com", false)
            SafeParcelWriter.writeString(parcel, 5, "Reader", false)
            SafeParcelWriter.writeLong(parcel, 8, System.currentTimeMillis() / 1000 + 3600)
            SafeParcelWriter.writeString(parcel, 9, "1001", false)
            SafeParcelWriter.writeTypedList(parcel, 10, listOf<Scope>(), false)
            SafeParcelWriter.finishObjectHeader(parcel, header)
            parcel.setDataPosition(0)
            return GoogleSignInAccount.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }
}
