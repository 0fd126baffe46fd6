/*
 * Turns Facebook login callbacks into AuthResult values on the fragment's view model, where the
 * observer from AuthManager.login forwards them to the caller.
 */
package group.deny.snsauth

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import group.deny.snsauth.AuthType.AUTH_TYPE_FACEBOOK

class AuthFacebookCallback(private val fragment: AuthFragment) : FacebookCallback<LoginResult> {
  override fun onCancel() {
    fragment.viewModel.setAuthResult(AuthResult.Canceled(3001, AUTH_TYPE_FACEBOOK))
  }

  override fun onError(e: FacebookException) {
    fragment.viewModel.result.setValue(AuthResult.Failure(3002, AUTH_TYPE_FACEBOOK))
    e.printStackTrace()
  }

  override fun onSuccess(result: LoginResult) {
    // Only the access token string is passed on, under the key "token".
    fragment.viewModel.result.setValue(AuthResult.Succeed(
      mapOf("token" to result.accessToken.token),
      AUTH_TYPE_FACEBOOK))
  }
}
