/*
 * Starts a social login for an AuthType through one headless fragment, which is found by tag or
 * created on first use. login launches the provider flow, then swaps any earlier observer on the
 * fragment's result LiveData for one that routes results to onSuccess, onCancel or onFailure. A
 * missing id or a missing Line SDK is reported as a Canceled result through that same LiveData.
 */
package group.deny.snsauth

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commitNow
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import group.deny.snsauth.AuthType.AUTH_TYPE_FACEBOOK
import group.deny.snsauth.AuthType.AUTH_TYPE_GOOGLE
import group.deny.snsauth.AuthType.AUTH_TYPE_LINE
import group.deny.snsauth.AuthType.AUTH_TYPE_TWITTER
import group.deny.snsauth.otherlogins.LineLoginHelper
import kotlinx.coroutines.runBlocking

class AuthManager(val fragmentManager: FragmentManager, builder: Builder) {

  /**
   * Copied from the builder at construction, and they only reach a fragment that this manager
   * creates itself.
   */
  private val googleClientId: String?
  private val lineChannelId: String?

  init {
    googleClientId = builder.googleClientId
    lineChannelId = builder.lineChannelId
  }

  /**
   * Callback for login task.
   */
  var onSuccess: ((Map<String, String>, AuthType) -> Unit)? = null
  var onCancel: ((Int, AuthType) -> Unit)? = null
  var onFailure: ((Int, AuthType) -> Unit)? = null

  fun login(authType: AuthType) {
    val authFragment = getAuthFragment()
    launchLogin(authFragment, authType)
    // Earlier observers are removed so that repeated login calls leave one observer and each
    // result reaches the callbacks once.
    getAuthFragment().viewModel.result.removeObservers(getAuthFragment())
    getAuthFragment().viewModel.result.observe(getAuthFragment(), AuthResultObserver(this))
  }

  /**
   * Launch login by AuthType.
   */
  private fun launchLogin(fragment: AuthFragment, type: AuthType) {
    when (type) {
      AUTH_TYPE_GOOGLE -> {
        // A null or empty Google client id gives a Canceled result with Google's sign-in-cancelled
        // code instead of starting sign-in.
        if (fragment.googleClientId.value.isNullOrEmpty()) {
          Toast.makeText(fragment.requireContext(), "Empty google client Id or No google auth sdk!", Toast.LENGTH_SHORT).show()
          fragment.viewModel.result.setValue(
            AuthResult.Canceled(GoogleSignInStatusCodes.SIGN_IN_CANCELLED, AUTH_TYPE_GOOGLE))
          return
        }
        fragment.googleLoginManager.value.signIn()
      }
      AUTH_TYPE_FACEBOOK -> {
        fragment.loginWithFacebook()
      }
      AUTH_TYPE_LINE -> {
        // Line support is detected by reflection, so the app can run without the Line SDK on its
        // classpath.
        try {
          Class.forName("com.linecorp.linesdk.auth.LineLoginApi")
        } catch (e: ClassNotFoundException) {
          Toast.makeText(fragment.requireContext(), "Project not implementation Line sdk", Toast.LENGTH_SHORT).show()
          fragment.viewModel.result.setValue(
            AuthResult.Canceled(1001, AUTH_TYPE_LINE))
          return
        }
        if (fragment.lineChannelId.value.isNullOrEmpty()) {
          Toast.makeText(fragment.requireContext(), "Empty Line Channel Id", Toast.LENGTH_SHORT).show()
          fragment.viewModel.result.setValue(
            AuthResult.Canceled(1001, AUTH_TYPE_LINE))
          return
        }
        val intent = LineLoginHelper.getLoginIntent(fragment.requireContext(), fragment.lineChannelId.value!!)
        fragment.startActivityForResult(intent, 2022)
      }
      AUTH_TYPE_TWITTER -> {
        fragment.loginWithTwitter()
      }
    }
  }


  /**
   * equals, hashCode and toString use only fragmentManager, so builders that differ only in their
   * ids compare equal.
   */
  class Builder(
    val fragmentManager: FragmentManager
  ) {

    var googleClientId: String? = null
    var lineChannelId: String? = null

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Builder) return false

      if (fragmentManager != other.fragmentManager) return false

      return true
    }

    override fun hashCode(): Int {
      return fragmentManager.hashCode()
    }

    override fun toString(): String {
      return "Builder(fragmentManager=$fragmentManager)"
    }
  }

  /**
   * Resolved on first access. An existing fragment tagged "Auth-Fragment" is reused with whatever
   * ids it was created with, and only if there is none is a new one built from this manager's ids.
   */
  private val mAuthFragment: AuthFragment by lazy {
    (fragmentManager.findFragmentByTag("Auth-Fragment") ?: runBlocking { createAuthFragment() }) as AuthFragment
  }

  private fun createAuthFragment(): AuthFragment {
    val fragmentInstance = AuthFragment()
    val arguments = Bundle().apply {
      // Null ids are left out of the bundle rather than stored as null.
      googleClientId?.let { putString("google_client_id", it) }
      lineChannelId?.let { putString("line_channel_id", it) }
    }
    fragmentInstance.arguments = arguments

    // Committed now: login() uses the fragment's context right away.
    fragmentManager.commitNow {
      add(fragmentInstance, "Auth-Fragment")
    }

    return fragmentInstance
  }

  fun getAuthFragment(): AuthFragment {
    return mAuthFragment
  }

}
