package social

import android.content.Context
import com.facebook.FacebookSdk

/**
 * Makes the social sign-in SDKs ready before the login screen offers them: the Facebook SDK
 * (started by its init provider in the app's process) is started here when it isn't yet.
 */
object SocialLoginManager {

    @Suppress("DEPRECATION")
    fun setup(context: Context) {
        if (!FacebookSdk.isInitialized()) FacebookSdk.sdkInitialize(context.applicationContext)
    }
}
