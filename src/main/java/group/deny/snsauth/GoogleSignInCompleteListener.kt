/*
 * Launches Google sign-in once sign-out finishes, whether or not sign-out succeeded, through the
 * manager's current launcher.
 */
package group.deny.snsauth

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class GoogleSignInCompleteListener(private val loginManager: GoogleLoginManager) : OnCompleteListener<Void> {
  override fun onComplete(task: Task<Void>) {
    val intent = loginManager.mGoogleSignInClient.signInIntent
    loginManager.signInLauncher?.launch(intent)
  }

}
