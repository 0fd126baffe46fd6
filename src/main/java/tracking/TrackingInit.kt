package tracking

import android.content.Context
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp

/**
 * Starts the tracking SDKs that the others rest on (Firebase for messaging, analytics and crash
 * reports; the Facebook SDK for app events), once consent allows SDKs to run. The app declares no
 * start-up providers, so nothing else starts them.
 */
object TrackingInit {
    fun init(context: Context) {
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        @Suppress("DEPRECATION")
        if (!FacebookSdk.isInitialized()) FacebookSdk.sdkInitialize(context)
    }
}
