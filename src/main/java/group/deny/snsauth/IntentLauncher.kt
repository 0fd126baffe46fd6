/*
 * Starts an Intent for GoogleLoginManager's sign-in flow.
 */
package group.deny.snsauth

import android.content.Intent

interface IntentLauncher {

  fun launch(intent: Intent)

}
