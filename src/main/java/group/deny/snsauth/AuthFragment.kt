/*
 * Runs social sign-in flows (Google, LINE, Twitter, Facebook) from a fragment and publishes each
 * outcome into AuthViewModel.result. Login methods start the provider's screen. onActivityResult
 * then routes the returned intent by request code: 2020 and 2022 go through handleAuthResult, 140
 * goes to the Twitter client, and any other code goes to the Facebook callback manager registered
 * in onCreate. The Google manager launches its intent through launch, which always uses code 2020,
 * closing the loop back to handleAuthResult. onCreate must run before results arrive, and
 * onDestroy unregisters the Facebook callback it set up.
 */
package group.deny.snsauth

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import group.deny.snsauth.otherlogins.LineLoginHelper
import group.deny.snsauth.otherlogins.TwitterLoginManager

class AuthFragment : Fragment(), IntentLauncher {

  companion object {
    const val DEFAULT_REQUEST_CODE = 0
  }

  /**
   * Read from the arguments bundle on first access, so arguments must be set before any Google
   * login is created.
   */
  val googleClientId = lazy { arguments?.getString("google_client_id") }

  val lineChannelId = lazy { arguments?.getString("line_channel_id") }

  val googleLoginManager = lazy {
    // Setting this fragment as launcher makes Google's sign-in intent go through launch and return
    // with code 2020.
    GoogleLoginManager(requireContext(), googleClientId.value).also { it.signInLauncher = this }
  }

  private val mViewModel: AuthViewModel by lazy {
    ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
      AuthViewModel::class.java
    )
  }

  /**
   * Assigned in onCreate; the fallback branch of onActivityResult depends on it being set.
   */
  private lateinit var mFbCallbackManager: CallbackManagerImpl

  val viewModel: AuthViewModel get() = mViewModel

  private val mTwitterLoginManager by lazy { TwitterLoginManager.getInstance() }

  fun loginWithTwitter() {
    // Detects the Twitter SDK at runtime by loading one of its classes instead of linking to it.
    val hasTwitter = try {
      Class.forName("com.twitter.sdk.android.core.identity.TwitterAuthClient")
      true
    } catch (e: ClassNotFoundException) {
      false
    }
    if (hasTwitter) {
      mTwitterLoginManager.getAuthClient().authorize(requireActivity(), mTwitterLoginManager.run {
        createCallback(viewModel.result)
      })
    } else {
      Toast.makeText(requireContext(), "Project not implementation Twitter sdk", Toast.LENGTH_SHORT)
        .show()
      // Without the SDK, observers still receive a Canceled result with code 2001 rather than
      // waiting forever.
      viewModel.setAuthResult(AuthResult.Canceled(2001, AuthType.AUTH_TYPE_TWITTER))
    }
  }

  fun handleAuthResult(data: Intent?, authType: AuthType) {

    when (authType) {
      AuthType.AUTH_TYPE_GOOGLE -> {
        // A null intent returns without posting any result.
        data ?: return
        mViewModel.result.setValue(googleLoginManager.value.run {
          try {
            val result =
              GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            // A missing ID token still counts as success, with an empty string as the token.
            val idToken = result?.idToken ?: ""
            AuthResult.Succeed(mapOf("token" to idToken), authType)
          } catch (e: ApiException) {
            e.printStackTrace()
            // Only the sign-in-cancelled status maps to Canceled; every other status code becomes
            // Failure.
            if (e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
              AuthResult.Canceled(e.statusCode, authType)
            } else {
              AuthResult.Failure(e.statusCode, authType)
            }
          }
        })
      }
      AuthType.AUTH_TYPE_LINE -> {
        data ?: return
        LineLoginHelper.handleLoginResult(data, mViewModel.result)
      }
      else -> {
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when (requestCode) {
      // Google sign-in
      2020 -> {
        handleAuthResult(data, AuthType.AUTH_TYPE_GOOGLE)
      }
      // LINE login
      2022 -> {
        handleAuthResult(data, AuthType.AUTH_TYPE_LINE)
      }
      // Twitter authorization
      140 -> {
        mTwitterLoginManager.getAuthClient().onActivityResult(requestCode, resultCode, data)
      }
      else -> {
        // Every unmatched request code is handed to the Facebook callback manager.
        mFbCallbackManager.onActivityResult(requestCode, resultCode, data)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Keeps this fragment, and its lazily built managers, across configuration changes.
    retainInstance = true
    lifecycle.addObserver(googleLoginManager.value)
    mFbCallbackManager = CallbackManagerImpl()
    LoginManager.getInstance().registerCallback(mFbCallbackManager, AuthFacebookCallback(this))
  }

  override fun onDestroy() {
    super.onDestroy()
    // Pairs with the registration in onCreate so LoginManager no longer calls back into this
    // fragment.
    LoginManager.getInstance().unregisterCallback(mFbCallbackManager)
  }

  /** Facebook's login screen; its result comes back through mFbCallbackManager. */
  fun loginWithFacebook() {
    LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
  }

  override fun launch(intent: Intent) {
    // Does nothing when detached, so no result will arrive for that request.
    if (isDetached) return
    startActivityForResult(intent, 2020)
  }
}
