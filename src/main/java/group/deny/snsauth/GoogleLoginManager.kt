/*
 * Wraps Google sign-in as a lifecycle observer. onCreate builds the client, requesting email and
 * an ID token for the server client id, and signIn passes the client's sign-in intent to
 * signInLauncher. When an account is already signed in, signIn signs out first, and
 * GoogleSignInCompleteListener launches sign-in once sign-out completes. Nothing is launched until
 * onCreate has run and a launcher is set.
 */
package group.deny.snsauth

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

class GoogleLoginManager(
  val context: Context,
  val serverClientId: String?
) : DefaultLifecycleObserver {

  lateinit var mGoogleSignInClient: GoogleSignInClient

  var signInLauncher: IntentLauncher? = null

  override fun onCreate(owner: LifecycleOwner) {
    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
      .requestEmail()
      .requestIdToken(serverClientId ?: "")
      .build()
    mGoogleSignInClient = GoogleSignIn.getClient(context, gso)
  }

  override fun onPause(owner: LifecycleOwner) {
  }

  override fun onResume(owner: LifecycleOwner) {
  }

  override fun onStart(owner: LifecycleOwner) {
  }

  override fun onStop(owner: LifecycleOwner) {
  }

  override fun onDestroy(owner: LifecycleOwner) {
    // With the launcher cleared on destroy, any later sign-in request launches nothing.
    signInLauncher = null
  }

  fun signIn() {
    // A call made before onCreate returns silently.
    if (!::mGoogleSignInClient.isInitialized) return
    // A previously signed-in account is signed out first; the listener then starts sign-in.
    if (GoogleSignIn.getLastSignedInAccount(context) != null) {
      mGoogleSignInClient.signOut()
        .addOnCompleteListener(GoogleSignInCompleteListener(this))
      return
    }
    val signInIntent = mGoogleSignInClient.signInIntent
    signInLauncher?.launch(signInIntent)
  }
}
