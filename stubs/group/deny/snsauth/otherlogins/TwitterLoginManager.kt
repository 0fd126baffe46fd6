// Stand-in for the app's wrapper around the Twitter login SDK, which is not served. AuthFragment
// looks the SDK up by class name first and reports a cancel (2001) when it is absent, so these
// members are reached only if that SDK is present; they then report a cancel too.
package group.deny.snsauth.otherlogins

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import group.deny.snsauth.AuthResult
import group.deny.snsauth.AuthType

class TwitterLoginManager private constructor() {

    fun interface Callback {
        fun onResult(result: AuthResult)
    }

    class AuthClient {
        fun authorize(activity: Activity, callback: Callback) {
            callback.onResult(AuthResult.Canceled(2001, AuthType.AUTH_TYPE_TWITTER))
        }

        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    }

    private val client = AuthClient()

    fun getAuthClient(): AuthClient = client

    fun createCallback(result: MutableLiveData<AuthResult?>): Callback = Callback { result.value = it }

    companion object {
        private val shared by lazy { TwitterLoginManager() }

        @JvmStatic
        fun getInstance(): TwitterLoginManager = shared
    }
}
