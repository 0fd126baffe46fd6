// Stand-in for the app's helper around the LINE login SDK, which is not served. AuthManager and
// AuthFragment look the SDK up by class name first and report a cancel (1001) when it is absent,
// so these members are reached only if that SDK is present; they then report a cancel too.
package group.deny.snsauth.otherlogins

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import group.deny.snsauth.AuthResult
import group.deny.snsauth.AuthType

object LineLoginHelper {

    /** No LINE login screen exists here: an empty intent that the fragment hands back at once. */
    fun getLoginIntent(context: Context, channelId: String): Intent =
        Intent().setPackage(context.packageName).putExtra("line_channel_id", channelId)

    fun handleLoginResult(data: Intent, result: MutableLiveData<AuthResult?>) {
        result.value = AuthResult.Canceled(1001, AuthType.AUTH_TYPE_LINE)
    }
}
